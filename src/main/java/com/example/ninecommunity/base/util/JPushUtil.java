/*
 * Sets the JPush alias and turns the SDK's result code into a call to onSuccess or onFail on the
 * caller's JPushInterfaceBack. The result is posted again through a Handler on the main looper, so
 * back runs on the UI thread whichever thread gotResult arrived on.
 */
package com.example.ninecommunity.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送：设置别名
 */
public class JPushUtil {

    Context context;

    Handler handler = new Handler(Looper.getMainLooper());

    public JPushUtil(Context context) {
        this.context = context;
    }

    /**
     * 设置别名，结果在主线程回调
     */
    public void setAlias(String alias, final JPushInterfaceBack back) {
        JPushInterface.setAlias(context, alias, new TagAliasCallback() {
            @Override
            public void gotResult(final int code, String alias, Set<String> tags) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 counts as success; every other code goes to onFail.
                        if (code == 0) {
                            back.onSuccess();
                        } else {
                            back.onFail();
                        }
                    }
                });
            }
        });
    }

    public interface JPushInterfaceBack {
        void onSuccess();

        void onFail();
    }
}
