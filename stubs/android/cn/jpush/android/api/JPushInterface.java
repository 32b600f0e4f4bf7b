// Stand-in for the push SDK, written for this project from its callers. It does no network: the
// alias is only written to android.util.Log (tag "JPush").
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Push registration.
 */
public class JPushInterface {

    /**
     * Logs the alias and calls back with result 0.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        // Answers 0 at once; JPush registers aliases remotely.
        Log.i("JPush", "alias set: " + alias);
        callback.gotResult(0, alias, null);
    }
}
