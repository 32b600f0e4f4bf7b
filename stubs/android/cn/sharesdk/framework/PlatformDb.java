// Stand-in for the third-party sign-in SDK's account record, written for this project from its
// callers. It does no network.
package cn.sharesdk.framework;

/**
 * The signed-in account of a platform.
 */
public class PlatformDb {

    String userId;

    String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
