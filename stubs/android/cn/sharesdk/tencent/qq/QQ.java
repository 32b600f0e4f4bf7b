// Stand-in for the third-party sign-in SDK's QQ platform, written for this project. It does no
// network.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
