/*
 * Resets a forgotten login or payment password for a phone number the user types, once an SMS code
 * sent to that number is verified. The verify button checks the phone and has SmsShareUtil send a
 * code, and its send-success callback starts a 60-second resend lock. The ensure button checks
 * phone, password and code, caches them in fields and submits the code. The submit-success
 * callback then posts the reset using those fields. The "isChangePayPwd" extra picks the endpoint
 * and the success message.
 */
package com.example.ninecommunity.activity.basic;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.SmsShareUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.interfaces.DataDialogInterface;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;

public class FindPwdActivity extends BaseActivity {

	String TAG = this.getClass().getSimpleName();
	@ViewInject(id = R.id.titleBar)
	private TitleBarView titleBar;
	@ViewInject(id = R.id.verifyBtn)
	private Button verifyBtn;
	@ViewInject(id = R.id.phoneEdit)
	private EditText phoneEdit;
	@ViewInject(id = R.id.codeEdit)
	private EditText codeEdit;
	@ViewInject(id = R.id.pwdEdit)
	private EditText pwdEdit;
	@ViewInject(id = R.id.ensureBtn)
	private Button ensureBtn;

	boolean isChangePayPwd = false;
	SmsShareUtil smsShareUtil;

	private String phone = "";
	private String code = "";
	private String pwd = "";

	private void initView() {
		smsShareUtil = new SmsShareUtil(instance, new DataDialogInterface() {

			@Override
			public void getContent(String content, String code) {
				if (code.equals(SmsShareUtil.SMS_SEND_SUCCESS)) {
					countDownTimer.start();
				} else if (code.equals(SmsShareUtil.SMS_SUBMIT_SUCCESS)) {
					// The callback's own parameter is named code, so the qualified
					// FindPwdActivity.this.code is needed to pass the typed verification code
					// instead of the SMS result code.
					findPwdEvent(phone, pwd, FindPwdActivity.this.code);
				}
			}
		});
		titleBar.setTitleName("找回密码");
		titleBar.setBackClick(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		verifyBtn.setOnClickListener(this);
		ensureBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read before the switch because both buttons check the phone, and it also refreshes the
		// cached value that the submit callback later uses.
		phone = phoneEdit.getText().toString();
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ensureBtn:
				pwd = pwdEdit.getText().toString();
				code = codeEdit.getText().toString();
				// Checks run in this order: empty phone, bad format, empty password, empty code.
				// The first failure shows a toast and skips the SMS submission.
				if (StringUtil.isEmpty(phone)) {
					PromptUtil.showToastMessage("手机号不能为空", instance, false);
					break;
				}
				if (!StringUtil.isMobileNO(phone)) {
					PromptUtil.showToastMessage("请输入正确格式的手机号", instance, false);
					break;

				}
				if (StringUtil.isEmpty(pwd)) {
					PromptUtil.showToastMessage("密码不能为空", instance, false);
					break;
				}
				if (StringUtil.isEmpty(code)) {
					PromptUtil.showToastMessage("验证码不能为空", instance, false);
					break;
				}
				// This only verifies the code; findPwdEvent runs from the SMS_SUBMIT_SUCCESS
				// callback.
				smsShareUtil.submitSMS(phone, code);
				break;
			case R.id.verifyBtn:
				if (StringUtil.isEmpty(phone)) {
					PromptUtil.showToastMessage("手机号不能为空", instance, false);
					break;
				}
				if (!StringUtil.isMobileNO(phone)) {
					PromptUtil.showToastMessage("请输入正确格式的手机号", instance, false);
					break;

				}
				smsShareUtil.sendSMS(phone);
				break;

			default:
				break;
		}

	}

	/**
	 * Runs for 60 seconds in 1-second ticks. For example, with 42000 ms left the button shows
	 * "42秒后重发" and stays disabled until onFinish.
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
	 * Sends the mobile number, the new password and the verification code together. The code is
	 * the value cached when ensure was last clicked.
	 */
	private void findPwdEvent(String mobile, String pwd, String code) {
		String url = "";
		if (isChangePayPwd) {
			url = UrlConstant.FIND_PAY_PWD_URL;
		} else {
			url = UrlConstant.FIND_LOGIN_PWD_URL;
		}
		HttpUtil.post(url, UrlConstant.getFindPwdParams(instance, mobile, pwd, code),
				new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
					@Override
					public void onSuccess(JSONArray result) {
						super.onSuccess(result);
					}

					@Override
					public void onSuccess() {
						super.onSuccess();
						if (isChangePayPwd) {
							PromptUtil.showToastMessage("找回密码成功,请用新密码进行支付", instance, false);
						} else {
							PromptUtil.showToastMessage("找回密码成功,请用新密码进行登录", instance, false);
						}
						// Both branches close the screen without touching stored login data.
						finish();
					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isChangePayPwd = getIntent().getBooleanExtra("isChangePayPwd", false);
		setContentView(R.layout.find_pwd_activity);
		initView();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the SMS listener and stops the timer so that later ticks do not update a
		// destroyed button.
		smsShareUtil.unregisterSMS();
		countDownTimer.cancel();
	}
}
