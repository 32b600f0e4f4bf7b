/*
 * Tests RegisterActivity's validation order, its SMS code flow and the registration posted to
 * StubServer. An @Before opens a fresh screen for each test, and submit fills the phone, password
 * and code fields and returns the toast reported by tap. SMS results reach the screen through the
 * handlers listed by smsHandlers(), so a test can deliver an SMSSDK event directly. The last test
 * checks that a destroyed screen does not react to codes requested by a newer one.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.activity.basic.RegisterActivity;
import com.example.ninecommunity.base.common.UrlConstant;
import com.example.ninecommunity.base.util.StringUtil;

import cn.smssdk.SMSSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;

import stubserver.StubServer;

public class RegisterActivityTest extends AccountTestCase {

	private RegisterActivity register;

	@Before
	public void open() {
		register = open(RegisterActivity.class, null);
	}

	private String submit(String phone, String pwd, String code) {
		type(register, R.id.phoneEdit, phone);
		type(register, R.id.pwdEdit, pwd);
		type(register, R.id.codeEdit, code);
		return tap(register, R.id.registerBtn);
	}

	@Test
	public void aVerifiedNewPhoneRegistersWithItsPasswordHashedAndOpensLogin() throws Exception {
		type(register, R.id.phoneEdit, "23900000009");
		// "23900000009" has eleven digits but fails the format check, so no code is requested.
		assertEquals("请输入正确格式的手机号", tap(register, R.id.verifyBtn));
		type(register, R.id.phoneEdit, "13900000009");
		String code = requestCode(register, "13900000009");
		Button verify = register.findViewById(R.id.verifyBtn);
		assertTrue(verify.getText().toString().matches("(59|60)秒后重发"));
		assertFalse(verify.isEnabled());

		submit("13900000009", "abc123", code);
		assertEquals(LoginActivity.class.getName(), classOf(started(register)));
		waitToast("恭喜您,注册成功");
		assertTrue(register.isFinishing());
		// The new user is row 2 of the users table, after the two already there.
		JSONObject user = StubServer.table("users").getJSONObject(2);
		assertEquals("13900000009", user.getString("mobile"));
		assertEquals(StringUtil.generatePwdMD5("abc123"), user.getString("password"));
		assertPosted("userInfo/register.do");
	}

	@Test
	public void registerChecksPhonePasswordCodeAndAgreementInOrderThenTheCodeAndThePhone() throws Exception {
		assertEquals("手机号不能为空", submit("", "", ""));
		assertEquals("请输入正确格式的手机号", submit("1380000000", "", ""));
		assertEquals("密码不能为空", submit("13800000001", "", ""));
		assertEquals("验证码不能为空", submit("13800000001", "abc123", ""));
		String code = requestCode(register, "13800000001");
		// The first click clears the agreement box, so the submit is refused; the second click
		// ticks it again.
		register.findViewById(R.id.checkBox).performClick();
		assertEquals("请阅读并同意《用户协议》", submit("13800000001", "abc123", code));
		register.findViewById(R.id.checkBox).performClick();
		// Sends any code other than the real one, so the code check fails.
		assertEquals("验证码错误", submit("13800000001", "abc123", code.equals("0000") ? "1111" : "0000"));
		// an SMS error whose message is not JSON, as on a lost connection, is shown as it is
		smsHandlers().get(0).afterEvent(SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE, SMSSDK.RESULT_ERROR, new Throwable("网络连接失败"));
		waitToast("网络连接失败");
		submit("13800000001", "abc123", code);
		// Once the code passes, StubServer rejects 13800000001 as already registered.
		waitToast("该手机号已注册");
	}

	@Test
	public void theRegisterUrlCarriesItsParametersEncoded() throws Exception {
		URI url = new URI(UrlConstant.getRegisterUrl(register, "13900000009", "abc123"));
		// getQuery decodes the query, so the braces and quotes of the param JSON show only if they
		// were encoded properly.
		assertTrue(url.getQuery().startsWith("param={\"mobile\":\"13900000009\","));
	}

	@Test
	public void aClosedScreenNoLongerAnswersTheCodesOfTheNextOne() {
		// A second screen is set up and destroyed; its verify button must stay enabled when the
		// open screen requests a code.
		ActivityController<RegisterActivity> closed = Robolectric.buildActivity(RegisterActivity.class).setup();
		closed.pause().stop().destroy();
		type(register, R.id.phoneEdit, "13900000009");
		requestCode(register, "13900000009");
		assertTrue(closed.get().findViewById(R.id.verifyBtn).isEnabled());
		assertFalse(register.findViewById(R.id.verifyBtn).isEnabled());
	}
}
