// Stand-in for the third-party sign-in SDK's WeChat platform, written for this project. It does no
// network.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
