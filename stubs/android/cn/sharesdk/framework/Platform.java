// Stand-in for the third-party sign-in SDK's platform, written for this project from its callers.
// It does no network: authorizing signs in a fixed local account named after the platform.
package cn.sharesdk.framework;

/**
 * A sign-in platform such as QQ.NAME.
 */
public class Platform {

    private final String name;

    private final PlatformDb db = new PlatformDb();

    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in the account "&lt;name&gt;_uid" / "&lt;name&gt;_user" and reports completion.
     */
    public void authorize() {
        // Fills a fixed account at once, where ShareSDK's authorize goes through the platform's
        // sign-in first.
        db.userId = name + "_uid";
        db.userName = name + "_user";
        if (listener != null) {
            listener.onComplete(this);
        }
    }
}
