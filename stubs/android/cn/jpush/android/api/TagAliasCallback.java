// Stand-in for the push SDK's alias callback, written for this project from its callers. It does
// no network.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the result of setting an alias; code 0 is success.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
