// Stand-in for the third-party sign-in SDK's Weibo platform, written for this project. It does no
// network.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
