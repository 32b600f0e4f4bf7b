// Stand-in for the third-party sign-in SDK's callback, written for this project from its callers.
// It does no network.
package cn.sharesdk.framework;

/**
 * Told when a platform action has finished.
 */
public interface PlatformActionListener {
    /**
     * ShareSDK's listener also takes the action and a result map, and has onError and onCancel.
     */
    void onComplete(Platform platform);
}
