/*
 * Exercises the password screens against StubServer through AccountTestCase's type, tap,
 * requestCode and started helpers. FindPwdActivity and ChangePwdActivity serve both the login and
 * the pay password, chosen by the boolean extra "isChangePayPwd". Each test checks the hash stored
 * through StringUtil.generatePwdMD5, the endpoint posted to, and whether the login survives. The
 * last test advances the main looper's clock to check the SMS button's countdown.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.example.ninecommunity.activity.InputMoneyActivity;
import com.example.ninecommunity.activity.basic.ChangePwdActivity;
import com.example.ninecommunity.activity.basic.FindPwdActivity;
import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.activity.basic.SMSLoginActivity;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.view.PasswordDialog;

import org.junit.Test;

import java.time.Duration;

import stubserver.StubServer;

public class PasswordScreensTest extends AccountTestCase {

	private static <T extends Activity> T open(Class<T> type, boolean payPwd) {
		return open(type, new Intent().putExtra("isChangePayPwd", payPwd));
	}

	private static String stored(String userId, String field) throws Exception {
		return StubServer.user(userId).getString(field);
	}

	private static void findPassword(FindPwdActivity find, String phone, String pwd, String done) {
		type(find, R.id.phoneEdit, phone);
		// requestCode asks for an SMS code for that phone and returns it, so the form gets a code
		// that matches.
		type(find, R.id.codeEdit, requestCode(find, phone));
		type(find, R.id.pwdEdit, pwd);
		tap(find, R.id.ensureBtn);
		waitToast(done);
		assertTrue(find.isFinishing());
	}

	@Test
	public void forgottenPayPasswordFromThePayDialogAndLoginPasswordAreSetAndTheNewLoginPasswordLogsIn() throws Exception {
		logIn("u1002", "13800000002");
		InputMoneyActivity recharge = open(InputMoneyActivity.class, null);
		type(recharge, R.id.moneyEdit, "20");
		tap(recharge, R.id.ensureBtn);
		// Reuses the mine tab's helper; null because no pay dialog existed before this one.
		PasswordDialog dialog = MineTestCase.waitPasswordDialog(null);
		dialog.findViewById(R.id.tv_forgetPwd).performClick();
		assertFalse(dialog.isShowing());
		// FindPwdActivity is opened with the very intent the pay dialog's link started, so the
		// success toast names paying and the pay password changes.
		findPassword(open(FindPwdActivity.class, started(recharge)),
				"13800000002", "135790", "找回密码成功,请用新密码进行支付");
		assertEquals(StringUtil.generatePwdMD5("135790"), stored("u1002", "payPassword"));
		assertPosted("userInfo/retrievePayPassword.do");
		// false selects the login password, which is stored separately from the pay password just
		// set.
		findPassword(open(FindPwdActivity.class, false), "13800000002", "654321", "找回密码成功,请用新密码进行登录");
		assertPosted("userInfo/retrievePassword.do");

		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.phoneEdit, "13800000002");
		type(login, R.id.pwdEdit, "654321");
		tap(login, R.id.loginBtn);
		// Logging in with the new login password starts MainActivity and stores the user id.
		assertEquals(MainActivity.class.getName(), classOf(started(login)));
		assertEquals("u1002", SharePreferenceUtil.getInstance().getLoginUserId());
	}

	@Test
	public void changingTheLoginPasswordNeedsTheOldOneAndThenLogsOut() throws Exception {
		logIn("u1001", "13800000001");
		ChangePwdActivity change = open(ChangePwdActivity.class, false);
		assertEquals("13800000001", ((TextView) change.findViewById(R.id.phoneText)).getText().toString());
		type(change, R.id.codeEdit, requestCode(change, "13800000001"));
		type(change, R.id.oldPwdEdit, "000000");
		type(change, R.id.pwdEdit, "654321");
		tap(change, R.id.ensureBtn);
		// The wrong old password is rejected before anything changes; retyping it with the other
		// fields kept then succeeds.
		waitToast("原密码错误");
		type(change, R.id.oldPwdEdit, "123456");
		tap(change, R.id.ensureBtn);
		// A changed login password opens LoginActivity and clears the login.
		assertEquals(LoginActivity.class.getName(), classOf(started(change)));
		waitToast("修改成功,请重新登录");
		assertTrue(change.isFinishing());
		assertFalse(SharePreferenceUtil.getInstance().isLogined());
		assertEquals(StringUtil.generatePwdMD5("654321"), stored("u1001", "password"));
		assertPosted("userInfo/updatePassword.do");
	}

	@Test
	public void changingThePayPasswordKeepsTheLogin() throws Exception {
		logIn("u1001", "13800000001");
		ChangePwdActivity change = open(ChangePwdActivity.class, true);
		type(change, R.id.codeEdit, requestCode(change, "13800000001"));
		type(change, R.id.oldPwdEdit, "123456");
		type(change, R.id.pwdEdit, "888888");
		tap(change, R.id.ensureBtn);
		waitToast("支付密码修改成功");
		assertTrue(change.isFinishing());
		assertTrue(SharePreferenceUtil.getInstance().isLogined());
		assertEquals(StringUtil.generatePwdMD5("888888"), stored("u1001", "payPassword"));
		assertPosted("userInfo/updatePayPassword.do");
		// The login password still holds the hash of "123456", so only the pay password changed.
		assertEquals(StringUtil.generatePwdMD5("123456"), stored("u1001", "password"));
	}

	@Test
	public void smsLoginGetCodeCountsDownSixtySecondsOnTheButton() {
		SMSLoginActivity sms = open(SMSLoginActivity.class, null);
		Button verify = sms.findViewById(R.id.verifyBtn);
		tap(sms, R.id.verifyBtn);
		assertFalse(verify.isEnabled());
		// Either 59 or 60 is accepted, since the first tick may already have run when the text is
		// read.
		assertTrue(verify.getText().toString().matches("(59|60)秒后重发"));
		// 59 seconds leave the button disabled; two more pass the 60 second mark, and the button
		// is enabled with its label restored.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertFalse(verify.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(verify.isEnabled());
		assertEquals("获取验证码", verify.getText().toString());
	}
}
