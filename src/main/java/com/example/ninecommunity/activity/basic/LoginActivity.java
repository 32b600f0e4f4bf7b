/*
 * Signs the user in either with phone and password or through a QQ, WeChat or Weibo account
 * obtained via ShareSDK. It also links to SMS login, password recovery and registration. Both
 * sign-in paths go through loginEvent, which posts to the login endpoint with the current
 * loginType. On success it sets the JPush alias to the returned user id and stores the user id,
 * name, password and account in preferences. It then opens MainActivity, starts loading the school
 * list and closes this screen.
 */
package com.example.ninecommunity.activity.basic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.ninecommunity.BaseActivity;
import com.example.ninecommunity.MainActivity;
import com.example.ninecommunity.R;
import com.example.ninecommunity.base.common.BaseAsyncHttpResponseHandle;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.DataRequestUtil;
import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.InterfaceUtil;
import com.example.ninecommunity.base.util.JPushUtil;
import com.example.ninecommunity.base.util.PromptUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.base.util.ThirdLoginUtil;
import com.example.ninecommunity.view.TitleBarView;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	@ViewInject(id = R.id.titleBar)
	private TitleBarView titleBar;
	@ViewInject(id = R.id.phoneEdit)
	private EditText phoneEdit;
	@ViewInject(id = R.id.pwdEdit)
	private EditText pwdEdit;
	@ViewInject(id = R.id.loginBtn)
	private Button loginBtn;
	@ViewInject(id = R.id.msgLoginText)
	private TextView msgLoginText;
	@ViewInject(id = R.id.findPwdText)
	private TextView findPwdText;
	@ViewInject(id = R.id.wxImg)
	private ImageView wxImg;
	@ViewInject(id = R.id.qqImg)
	private ImageView qqImg;
	@ViewInject(id = R.id.wbImg)
	private ImageView wbImg;

	ThirdLoginUtil thirdLoginUtil;
	/**
	 * Set by onClick before each attempt and read when loginEvent builds its parameters. For
	 * third-party login that happens later, in the ThirdLoginUtil callback, so the value chosen at
	 * click time is the one sent.
	 */
	private String loginType = "1";//1,手机；2,微信；3，qq；4,微博


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		thirdLoginUtil = new ThirdLoginUtil(instance, new ThirdLoginUtil.ThirdLoginSuccessInterface() {

			@Override
			public void success(Platform platform) {
				// Third-party login sends an empty mobile and password, only the platform's user
				// id and user name.
				String uid = platform.getDb().getUserId();
				String userName = platform.getDb().getUserName();
				loginEvent("", "", uid,userName);
			}
		});
		initView();

	}

	private void initView() {
		titleBar.setTitleName("账号登录");
		titleBar.setBackClick(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		// The title bar's right-hand text opens registration.
		titleBar.setEnsureTextListener("注册", R.color.red_color, new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(instance,RegisterActivity.class));
			}
		});
		loginBtn.setOnClickListener(this);
		msgLoginText.setOnClickListener(this);
		findPwdText.setOnClickListener(this);
		qqImg.setOnClickListener(this);
		wxImg.setOnClickListener(this);
		wbImg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.loginBtn:
				// "1" marks phone login. Checks then stop at the first failure: empty phone, bad
				// format, empty password.
				loginType = "1";
				String phone = phoneEdit.getText().toString();
				String pwd = pwdEdit.getText().toString();
				if(StringUtil.isEmpty(phone)){
					PromptUtil.showToastMessage("手机号不能为空", instance, false);
					break;
				}
				if(!StringUtil.isMobileNO(phone)){
					PromptUtil.showToastMessage("请输入正确格式的手机号", instance, false);
					break;

				}
				if(StringUtil.isEmpty(pwd)){
					PromptUtil.showToastMessage("密码不能为空", instance, false);
					break;
				}
				loginEvent(phone,pwd,"","");
				break;
			case R.id.msgLoginText:
				startActivity(new Intent(instance,SMSLoginActivity.class));
				break;
			case R.id.findPwdText:
				Intent intent = new Intent(instance,FindPwdActivity.class);
				// Passing false makes FindPwdActivity use the login-password endpoint and
				// messages.
				intent.putExtra("isChangePayPwd", false);
				startActivity(intent);
				break;
			case R.id.qqImg:
				loginType = "3";
				thirdLoginUtil.thirdLogin(QQ.NAME);
				break;
			case R.id.wxImg:
				loginType= "2";
				thirdLoginUtil.thirdLogin(Wechat.NAME);
				break;
			case R.id.wbImg:
				loginType = "4";
				thirdLoginUtil.thirdLogin(SinaWeibo.NAME);
				break;
			default:
				break;
		}

	}

	private void loginEvent(final String mobile, final String pwd,String uid ,String userName){
		HttpUtil.post(UrlConstant.LOGIN_URL, UrlConstant.getLoginParams(instance,mobile,pwd,uid,loginType,userName),
				new BaseAsyncHttpResponseHandle(instance, true, BaseAsyncHttpResponseHandle.LOAD_TYPE) {
					@Override
					public void onSuccess(JSONArray result) {
						super.onSuccess(result);
						// Only the first element of the result array is read, for userId and
						// userName.
						JSONObject resultObj = result.optJSONObject(0);
						final String userId = resultObj.optString("userId");
						final String userName = resultObj.optString("userName");
						//设置极光推送别名
						JPushUtil jPushUtil = new JPushUtil(instance);
						jPushUtil.setAlias(userId, new JPushUtil.JPushInterfaceBack() {
							@Override
							public void onFail() {
								PromptUtil.showToastMessage("别名设置失败",instance,false);
								// This onSuccess is the JPush callback's own method, so after a
								// failed alias the toast appears and the login is still saved and
								// continued.
								onSuccess();
							}

							@Override
							public void onSuccess() {
								// For a third-party login mobile and pwd are empty strings, so an
								// empty account and password are stored.
								SharePreferenceUtil.getInstance().setLoginUserId(userId);
								SharePreferenceUtil.getInstance().setLoginUserName(userName);
								SharePreferenceUtil.getInstance().setLoginUserPwd(pwd);
								SharePreferenceUtil.getInstance().setLoginAccount(mobile);
								// MainActivity is started first, then the school list request is
								// fired, and only then does this activity finish.
								startActivity(new Intent(instance,MainActivity.class));
								loadSchoolData();
								finish();
							}
						});
					}

				});
	}

	/***
	 * 加载学校数据
	 */
	private void loadSchoolData() {
		// Fetches the school list through DataRequestUtil once login has succeeded.
		DataRequestUtil.querySchoolList(instance, new InterfaceUtil.CommonContentInterface() {
			@Override
			public void getCommonContent(String content) {
				if (StringUtil.isEmpty(content)) {
				}
			}
		});
	}
}
