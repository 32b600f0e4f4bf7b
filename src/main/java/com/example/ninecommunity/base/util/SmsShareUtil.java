/*
 * Runs the SMSSDK verification-code flow. The constructor initialises the SDK and registers an
 * EventHandler. sendSMS and submitSMS show a non-cancelable progress dialog through PromptUtil and
 * then start the request. SDK callbacks are turned into Handler messages (1000 code verified, 4000
 * code sent, 5000 error text), so toasts and the DataDialogInterface callback run on the handler's
 * thread. Any message dismisses the pending progress dialog. unregisterSMS must be called when the
 * screen is destroyed.
 */
package com.example.ninecommunity.base.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.example.ninecommunity.interfaces.DataDialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsShareUtil {
	/**
	 * Passed as the second argument to getContent: "1" after a code is sent, "2" after a code is
	 * verified; the first argument is always "".
	 */
	public static String SMS_SEND_SUCCESS = "1";
	public static String SMS_SUBMIT_SUCCESS = "2";

	Context instance;

	public SmsShareUtil(Context instance, DataDialogInterface dialogInterface) {
		super();
		this.instance = instance;
		this.dataDialogInterface = dialogInterface;
		initSMS(instance);
	}

	DataDialogInterface dataDialogInterface ;

	Dialog loadDialog = null;

	EventHandler eventHandler;

	private void initSMS(Context instance) {
		
		SMSSDK.initSDK(instance,
				"YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET"); 
		
		// The SDK is initialised before the handler is registered, and the handler is kept in a
		// field so unregisterSMS can remove it.
		SMSSDK.registerEventHandler(eventHandler = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				// On failure, data is cast to a Throwable whose message is tried as JSON; its
				// "description" becomes the toast text.
				if (result == SMSSDK.RESULT_COMPLETE) {
					//回调完成
					if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
						//提交验证码成功
						handler.sendEmptyMessage(1000);
					} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
						//获取验证码成功
						handler.sendEmptyMessage(4000);
					}
				} else {
					((Throwable)data).printStackTrace();
					String mess = ((Throwable)data).getMessage();   //错误描述
					try {
						JSONObject jsonResult = new JSONObject(mess);
						Message message = new Message();
						message.what = 5000;
						// optString gives "" when "description" is missing, which yields an empty
						// toast.
						message.obj = jsonResult.optString("description");
						handler.sendMessage(message);
					} catch (JSONException e) {
						e.printStackTrace();
						// A message that is not JSON is shown as raw text.
						handler.sendMessage(handler.obtainMessage(5000, mess));
					}
				}
			}
		});
	}
	
	/**
	 * Field initialisers run before the constructor body, so this handler exists when initSMS
	 * registers the callback. The handler binds to the looper of the constructing thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every outcome closes the progress dialog; because it was created without a cancel
			// listener, this is the only thing that closes it.
			if(loadDialog != null){
				loadDialog.dismiss();
				loadDialog = null;
			}
			switch (msg.what) {
			case 1000:
				PromptUtil.showToastMessage("验证码验证成功，正在为您操作中...", instance, false);
				dataDialogInterface.getContent("", SMS_SUBMIT_SUCCESS);
				break;
			case 4000:
				PromptUtil.showToastMessage("验证码已经发送", instance, false);
				dataDialogInterface.getContent("", SMS_SEND_SUCCESS);
				break;
			case 5000:
				String rspData = (String) msg.obj;
				PromptUtil.showToastMessage(rspData, instance, false);
				// Errors only toast; dataDialogInterface is not called, so the caller hears
				// nothing on failure.
				break;
			}
		}
	};

	/**
	 * 发送短信验证码
	 * @param phone
	 */
	public void sendSMS(String phone){
		loadDialog = null;
		// The country code is fixed at "86", so phone is passed without a country prefix.
		loadDialog = PromptUtil.showProgressMessage("正在为您发送验证码",
				instance, null);
		// 发送短信识别码
		SMSSDK.getVerificationCode("86", phone);
	}
	
	public void submitSMS(String phone, String verificationCode) {
		loadDialog = null;
		loadDialog = PromptUtil.showProgressMessage("验证中",
				instance, null);
		SMSSDK.submitVerificationCode("86", phone, verificationCode);
	}

	/**
	 * 注销短信回调，界面销毁时调用
	 */
	public void unregisterSMS() {
		// After this, SDK results no longer reach the handler, so no further toasts or callbacks
		// fire.
		SMSSDK.unregisterEventHandler(eventHandler);
	}
	
	
}
