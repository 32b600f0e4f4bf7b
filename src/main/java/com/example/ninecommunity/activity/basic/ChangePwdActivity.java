/*
 * Changes the logged-in user's login or payment password, gated by an SMS code sent to the stored
 * login account. The verify button has SmsShareUtil send a code, and its send-success callback
 * starts a 60-second lock on that button. The ensure button checks the inputs, caches them in
 * fields and submits the code. Only the submit-success callback posts the change, and it reads
 * those cached fields. The "isChangePayPwd" intent extra picks the title, the endpoint and what
 * happens after success.
 */
package com.example.ninecommunity.activity.basic;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.base.util.SmsShareUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.interfaces.DataDialogInterface;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;

public class ChangePwdActivity  extends BaseActivity {

	@ViewInject(id = R.id.titleBar)
	private TitleBarView titleBar;
	@ViewInject(id = R.id.codeEdit)
	private EditText codeEdit;
	@ViewInject(id = R.id.phoneText)
	private TextView phoneText;
	@ViewInject(id = R.id.oldPwdEdit)
	private EditText oldPwdEdit;
	@ViewInject(id = R.id.pwdEdit)
	private EditText pwdEdit;
	@ViewInject(id = R.id.verifyBtn)
	private Button verifyBtn;
	@ViewInject(id = R.id.ensureBtn)
	private Button ensureBtn;

	SmsShareUtil smsShareUtil;
	boolean isChangePayPwd = false;

	/**
	 * Filled from the inputs when ensure is clicked and read later by the submit-success callback,
	 * so they hold what was typed at the last submit, not the current field contents.
	 */
	private String oldPwd = "";
	private String newPwd = "";
	private String code = "";

	void initView(){
		smsShareUtil = new SmsShareUtil(instance, new DataDialogInterface() {

			@Override
			public void getContent(String content, String code) {
				// The result code tells the stages apart: a sent code starts the resend countdown,
				// a verified code triggers the password update, and any other code is ignored.
				if(code.equals(SmsShareUtil.SMS_SEND_SUCCESS)){
					// countDownTimer is set by a field initializer when the activity is
					// constructed, so it already exists here even though it is declared further
					// down.
					countDownTimer.start();
				}else if(code.equals(SmsShareUtil.SMS_SUBMIT_SUCCESS)){
					updateLoginPwdEvent(oldPwd,newPwd);
				}
			}
		});
		verifyBtn.setOnClickListener(this);
		ensureBtn.setOnClickListener(this);
		if(isChangePayPwd){
		titleBar.setTitleName("修改支付密码");
		}else{
			titleBar.setTitleName("修改登录密码");
		}
		titleBar.setBackClick(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});


		// The number shown is the stored login account, the same one the code is sent to and
		// checked against.
		phoneText.setText(SharePreferenceUtil.getInstance().getLoginAccount());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isChangePayPwd = getIntent().getBooleanExtra("isChangePayPwd", false);
		setContentView(R.layout.change_pwd_activity);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		smsShareUtil.unregisterSMS();
		countDownTimer.cancel();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ensureBtn:
				oldPwd = oldPwdEdit.getText().toString();
				newPwd = pwdEdit.getText().toString();
				code = codeEdit.getText().toString();
				// Checks run in this order: code, old password, new password. The first empty one
				// shows a toast and stops, so no SMS submission happens.
				if(StringUtil.isEmpty(code)){
					PromptUtil.showToastMessage("验证码不能为空", instance, false);
					break;
				}
				if(StringUtil.isEmpty(oldPwd)){
					PromptUtil.showToastMessage("旧密码不能为空", instance, false);
					break;
				}
				if(StringUtil.isEmpty(newPwd)){
					PromptUtil.showToastMessage("新密码不能为空", instance, false);
					break;
				}
				// This only verifies the code; the password change waits for the
				// SMS_SUBMIT_SUCCESS callback.
				smsShareUtil.submitSMS(SharePreferenceUtil.getInstance().getLoginAccount(),code);
				break;
			case R.id.verifyBtn:

				smsShareUtil.sendSMS(SharePreferenceUtil.getInstance().getLoginAccount());
				break;

			default:
				break;
		}

	}


	/**
	 * Runs for 60 seconds in 1-second ticks. For example, with 59000 ms left the button reads
	 * "59秒后重发" and stays disabled until onFinish re-enables it.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			verifyBtn.setTextColor(getResources().getColor(R.color.small_word_color));
			verifyBtn.setEnabled(false);
			verifyBtn.setText(millisUntilFinished / 1000 + "秒后重发");
		}

		@Override
		public void onFinish() {
			verifyBtn.setEnabled(true);
			verifyBtn.setBackgroundResource(R.drawable.verifi);
			verifyBtn.setTextColor(getResources().getColor(R.color.white));
			verifyBtn.setText("获取验证码");
		}
	};

	/**
	 * Both endpoints get parameters built by the same getUpdateLoginPwdParams call; only the URL
	 * depends on isChangePayPwd.
	 */
	private void updateLoginPwdEvent(String oldPassword, final String newPassword){
		String url = "";
		if(isChangePayPwd){
			url = UrlConstant.UPDATE_PAY_PWD_URL;
		}else{
			url = UrlConstant.UPDATE_LOGIN_PWD_URL;
		}
		HttpUtil.post(url, UrlConstant.getUpdateLoginPwdParams(instance,oldPassword,newPassword),
				new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
					@Override
					public void onSuccess(JSONArray result) {
						super.onSuccess(result);

					}

					@Override
					public void onSuccess() {
						super.onSuccess();
						// After a login-password change, the stored preferences are cleared and
						// the login screen is opened before this screen finishes. A
						// payment-password change only shows a toast.
						if(!isChangePayPwd){
							PromptUtil.showToastMessage("修改成功,请重新登录", instance, false);
							SharePreferenceUtil.getInstance().clearData();
							startActivity(new Intent(instance,LoginActivity.class));
						}else{
							PromptUtil.showToastMessage("支付密码修改成功", instance, false);
						}
						finish();
					}

				});
	}
}
