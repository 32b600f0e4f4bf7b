// Stand-in for the app-store update SDK, written for this project from its callers. It does no
// network and never finds an update.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Update checks; there is never a newer version.
 */
public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }

    /**
     * Only logs; the SDK asks its server for a newer version.
     */
    public static void update(Context context) {
        Log.i(TAG, "no update");
    }

    public static void forceUpdate(Context context) {
        Log.i(TAG, "no update");
    }
}
