// Stand-in for the third-party sign-in SDK's entry point, written for this project from its
// callers. It does no network.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Gives the platform of a name.
 */
public class ShareSDK {

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
