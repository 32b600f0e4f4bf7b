/*
 * Runs ShareSDK authorization for one platform and reports a completed login to the
 * successInterface given at construction. thirdLogin sets a new listener on the platform before
 * authorize, and the completion is posted to a Handler on the main looper so that success runs on
 * the UI thread.
 */
package com.example.ninecommunity.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方登录（微信、QQ、微博）
 */
public class ThirdLoginUtil {

    Context context;

    ThirdLoginSuccessInterface successInterface;

    Handler handler = new Handler(Looper.getMainLooper());

    public ThirdLoginUtil(Context context, ThirdLoginSuccessInterface successInterface) {
        this.context = context;
        this.successInterface = successInterface;
    }

    /**
     * 授权登录，成功后在主线程回调所登录的平台（用户 id 与昵称在其 getDb() 中）
     *
     * @param platformName 平台名，如 QQ.NAME
     */
    public void thirdLogin(String platformName) {
        Platform platform = ShareSDK.getPlatform(context, platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        successInterface.success(platform);
                    }
                });
            }
        });
        // authorize is called after the listener is set, so a completion cannot arrive before
        // something is listening for it.
        platform.authorize();
    }

    public interface ThirdLoginSuccessInterface {
        void success(Platform platform);
    }
}
