/*
 * Tests the login screen. It covers field checks that stop a request before it is sent, a wrong
 * password, a phone login that stores the user in SharePreferenceUtil and sets a JPush alias, and
 * the links to register, SMS login and password recovery. It also covers third-party sign-in
 * through QQ, Wechat and Sina Weibo, checked against StubServer's user records. submit types both
 * fields and returns tap's result, which the first three checks compare with the validation
 * messages. The third-party test removes SunJCE for its run and puts it back at its old position.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.ninecommunity.activity.basic.FindPwdActivity;
import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.activity.basic.RegisterActivity;
import com.example.ninecommunity.activity.basic.SMSLoginActivity;
import com.example.ninecommunity.base.util.SharePreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Provider;
import java.security.Security;
import java.util.Arrays;

import stubserver.StubServer;

public class LoginActivityTest extends AccountTestCase {

	private LoginActivity login;

	private String submit(String phone, String pwd) {
		type(login, R.id.phoneEdit, phone);
		type(login, R.id.pwdEdit, pwd);
		return tap(login, R.id.loginBtn);
	}

	@Test
	public void phoneLoginChecksItsFieldsRefusesAWrongPasswordAndLogsIn() {
		login = open(LoginActivity.class, null);
		assertEquals("手机号不能为空", submit("", "123456"));
		assertEquals("请输入正确格式的手机号", submit("1380000000", "123456"));
		assertEquals("密码不能为空", submit("13800000001", ""));
		// Waits 300 ms of real time before looking for a dialog, so a request started
		// asynchronously by any invalid submit would have had time to show one.
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
		assertNull("a request was sent", ShadowDialog.getLatestDialog());

		submit("13800000001", "654321");
		waitToast("手机号或密码错误");
		submit("13800000001", "123456");
		assertEquals(MainActivity.class.getName(), classOf(started(login)));
		assertTrue(login.isFinishing());
		SharePreferenceUtil prefs = SharePreferenceUtil.getInstance();
		assertEquals("u1001", prefs.getLoginUserId());
		assertEquals("张妈妈", prefs.getLoginUserName());
		// The stored password must be two Base64 parts joined by a colon: 22 characters plus ==
		// (16 bytes) and 43 characters plus = (32 bytes). A six-character password typed as is can
		// never match.
		assertTrue(prefs.getLoginUserPwd().matches("[A-Za-z0-9+/]{22}==:[A-Za-z0-9+/]{43}="));
		assertEquals("13800000001", prefs.getLoginAccount());
		assertPosted("userInfo/loginIn.do");
		// The first JPush log entry must be the alias for the logged-in user id, so the alias is
		// set with u1001 after login.
		assertEquals("alias set: u1001", ShadowLog.getLogsForTag("JPush").get(0).msg);
	}

	@Test
	public void registerSmsLoginAndForgottenPasswordOpenTheirScreens() {
		login = open(LoginActivity.class, null);
		tap(login, R.id.ensureTextBtn);
		assertEquals(RegisterActivity.class.getName(), classOf(shadowOf(login).getNextStartedActivity()));
		tap(login, R.id.msgLoginText);
		assertEquals(SMSLoginActivity.class.getName(), classOf(shadowOf(login).getNextStartedActivity()));
		tap(login, R.id.findPwdText);
		// peek checks the class without removing the intent; get then takes the same intent to
		// read isChangePayPwd, with true as the default so that a missing extra fails.
		assertEquals(FindPwdActivity.class.getName(), classOf(shadowOf(login).peekNextStartedActivity()));
		assertFalse(shadowOf(login).getNextStartedActivity().getBooleanExtra("isChangePayPwd", true));
	}

	@Test
	public void qqWechatAndWeiboSignInTheirOwnAccountsWithTheirLoginTypes() throws Exception {
		// PBKDF2 as a device has it: from BouncyCastle alone, which refuses an empty password
		Provider sunJce = Security.getProvider("SunJCE");
		// insertProviderAt counts from 1, so adding one to the list index puts SunJCE back at its
		// original rank at the end.
		int position = Arrays.asList(Security.getProviders()).indexOf(sunJce) + 1;
		Security.removeProvider(sunJce.getName());
		// QQ appears twice: the fourth pass signs in with QQ again and must find the account made
		// on the first pass.
		int[] images = {R.id.qqImg, R.id.wxImg, R.id.wbImg, R.id.qqImg};
		String[] platforms = {"QQ", "Wechat", "SinaWeibo", "QQ"};
		String[] types = {"3", "2", "4", "3"};
		String qqUser = null;
		for (int i = 0; i < images.length; i++) {
			login = open(LoginActivity.class, null);
			tap(login, images[i]);
			assertEquals(MainActivity.class.getName(), classOf(started(login)));
			String userId = SharePreferenceUtil.getInstance().getLoginUserId();
			JSONObject user = StubServer.user(userId);
			// Each sign-in must record the platform name plus _uid as uid, and the login type 3, 2
			// or 4 that matches the platform.
			assertEquals(platforms[i] + "_uid", user.getString("uid"));
			assertEquals(types[i], user.getString("type"));
			assertEquals(platforms[i] + "_user", SharePreferenceUtil.getInstance().getLoginUserName());
			if (i == 0) {
				qqUser = userId;
			}
		}
		// signing in again with QQ found the account made the first time
		assertEquals(qqUser, SharePreferenceUtil.getInstance().getLoginUserId());
		// The count only holds if the repeated QQ sign-in added no row to the users table.
		assertEquals(5, StubServer.table("users").length());
		Security.insertProviderAt(sunJce, position);
	}
}
