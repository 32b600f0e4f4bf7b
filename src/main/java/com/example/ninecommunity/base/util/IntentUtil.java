/*
 * Opens ModifyMsgActivity for a result, passing the current text as "content", the input type as
 * "type" and the title as "title". The caller tells the reply apart by requestCode in
 * onActivityResult.
 */
package com.example.ninecommunity.base.util;

import android.app.Activity;
import android.content.Intent;

import com.example.ninecommunity.activity.ModifyMsgActivity;

/**
 * 页面跳转
 */
public class IntentUtil {

    /**
     * 打开修改信息页面，结果在 onActivityResult 的 "data" 中返回
     *
     * @param content     原内容
     * @param inputType   输入类型（Constant 中的 *_TYPE）
     * @param requestCode 请求码
     * @param title       标题
     */
    public static void skipModifyMsgView(Activity activity, String content, int inputType,
            int requestCode, String title) {
        Intent intent = new Intent(activity, ModifyMsgActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("type", inputType);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
    }
}
