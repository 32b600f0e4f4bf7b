/*
 * Shows an optional progress dialog while an async HTTP request runs, then turns a JSON reply into
 * calls on overridable onSuccess hooks. The dialog created in onStart is dismissed by onSuccess or
 * onFailure, so when isShowDialog is true, onStart must run before either of them. A reply whose
 * success flag is false only shows its info text in a toast. Otherwise a non-empty result array
 * goes first to onSuccess(List) and then to onSuccess(JSONArray), and an empty result or a reply
 * that is not a JSON object goes to onSuccess() with no arguments.
 */
package com.example.ninecommunity.base.common;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.example.ninecommunity.R;
import com.example.ninecommunity.base.util.JsonUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义异步回调基类
 */
public class BaseAsyncHttpResponseHandle extends AsyncHttpResponseHandler {
    String TAG = this.getClass().getSimpleName();

    /**
     * Set only in onStart when isShowDialog is true; both response callbacks dismiss it without a
     * null check.
     */
    Dialog progressDialog;

    /**
     * Both prompt texts stay empty unless the constructor's type matches LOAD_TYPE.
     */
    String dialogStartStr = "";

    String dialogEndStr = "";

    Context instance;

    /**
     * Not final, so getDialogToast compares against whatever value it holds at construction time.
     */
    public static int LOAD_TYPE = 1;

    boolean isShowDialog;

    public BaseAsyncHttpResponseHandle(Context context, boolean isShowDialog, int StartType) {
        instance = context;
        this.isShowDialog = isShowDialog;
        // Needs instance to be set first, because getDialogToast reads string resources through
        // it.
        getDialogToast(StartType);

    }

    public void onStart() {
        if (isShowDialog)
            progressDialog = PromptUtil.showProgressMessage(dialogStartStr, instance, null);
        super.onStart();
    }

    private void getDialogToast(int type) {
        if (type == LOAD_TYPE) {
            dialogStartStr = instance.getString(R.string.loading);
            dialogEndStr = instance.getString(R.string.load_failure);
        }
    }

    /**
     * Empty hooks for subclasses to override; a subclass overrides the one that matches the data
     * shape it wants.
     */
    public void onSuccess(JSONArray jsonArray) {
    }

    public void onSuccess(List<Map<String, Object>> list) {
    }

    public void onSuccess() {
    }

    public void onSuccess(int statusCode, String content) {

        Log.d(TAG, " onSuccess content: " + content);

        if (isShowDialog)
            progressDialog.dismiss();

        // Empty content skips every hook and super.onSuccess, so the caller gets no success
        // callback at all.
        if (!StringUtil.isEmpty(content)) {
            JSONObject jsonObject;

            jsonObject = JsonUtil.getJsonObject(content);
            if (jsonObject == null) {
                // Text that does not parse as a JSON object is treated as a reply with no data.
                onSuccess();
            } else {
                try {
                    // org.json getBoolean throws if the key is missing or not a boolean, which
                    // leads to the catch and onSuccess().
                    boolean isSuccess = jsonObject
                            .getBoolean(JsonUtil.SUCCESS_CODE);

                    if (!isSuccess) {
                        String info = jsonObject.getString(JsonUtil.INFO);
                        PromptUtil.showToastMessage(info, instance, false);
                        // Returning here skips super.onSuccess, as the empty-result branch below
                        // also does.
                        return;
                    }
                    JSONArray result = jsonObject
                            .getJSONArray(JsonUtil.RESULT);
                    // getJSONArray throws rather than returning null when the key is absent, so a
                    // missing result reaches the catch, not this check.
                    if (result == null || result.length() == 0) {
                        onSuccess();
                        return;
                    }
                    // Both forms are delivered, the list of maps first, so a subclass that
                    // overrides both receives the data twice.
                    onSuccess(JsonUtil.getMapList(result));
                    onSuccess(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply still ends in the no-data callback, and execution then
                    // continues to super.onSuccess.
                    onSuccess();
                }

                super.onSuccess(statusCode, content);
            }
        }
    }

    @Override
    public void onFailure(Throwable t, final String content) {

        Log.d(TAG, " onFailure content: " + content);
        // Without the dialog, a failure gives no toast and only writes to the log.
        if (isShowDialog) {
            progressDialog.dismiss();
            PromptUtil.showToastMessage(dialogEndStr, instance, false);
        }

        super.onFailure(t, content);
    }
}
