/*
 * Tests the wallet and its recharge screen. One test checks the balance and the rows that start
 * recharge and the pay password change. Another pays a recharge with PayTask set to answer paid
 * and sees the wallet's balance rise on resume. A third checks the amount and, for a user without
 * a pay password, sets one before an unpaid recharge that leaves the balance as it was.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.example.ninecommunity.activity.InputMoneyActivity;
import com.example.ninecommunity.activity.WalletActivity;
import com.example.ninecommunity.activity.basic.ChangePwdActivity;
import com.example.ninecommunity.base.util.StringUtil;
import com.example.ninecommunity.view.PasswordDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

public class WalletTest extends MineTestCase {

	/**
	 * Types the amount into moneyEdit and confirms; every amount case takes this same path.
	 */
	private static void recharge(InputMoneyActivity screen, String amount) {
		((EditText) screen.findViewById(R.id.moneyEdit)).setText(amount);
		screen.findViewById(R.id.ensureBtn).performClick();
	}

	@Test
	public void walletShowsTheBalanceAndOpensRechargeAndThePayPasswordChange() {
		logIn("u1001", "13800000001");
		WalletActivity wallet = open(WalletActivity.class, null);
		// The balance comes from the server, so the test waits for the shown text.
		waitFor(() -> text(wallet, R.id.moneyText).equals("200.00"));
		wallet.findViewById(R.id.oneRelative).performClick();
		assertStarted(wallet, InputMoneyActivity.class);
		wallet.findViewById(R.id.threeRelative).performClick();
		Intent change = shadowOf(wallet).getNextStartedActivity();
		assertEquals(ChangePwdActivity.class.getName(), change.getComponent().getClassName());
		assertTrue(change.getBooleanExtra("isChangePayPwd", false));
	}

	@Test
	public void aPaidRechargeRaisesTheBalanceTheWalletShowsOnResume() throws Exception {
		logIn("u1001", "13800000001");
		// Built with a controller rather than open, so that the test can later pause and resume
		// this same wallet.
		ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
		WalletActivity wallet = controller.get();
		waitFor(() -> text(wallet, R.id.moneyText).equals("200.00"));
		wallet.findViewById(R.id.oneRelative).performClick();
		// The recharge screen is opened with the intent the wallet started.
		InputMoneyActivity screen = open(InputMoneyActivity.class, shadowOf(wallet).getNextStartedActivity());
		// The flag is static and outlives the test, so finally sets it back for the tests that
		// expect unpaid.
		PayTask.setAnswerPaidForTest(true);
		try {
			recharge(screen, "50");
			waitToast("支付成功");
		} finally {
			PayTask.setAnswerPaidForTest(false);
		}
		assertTrue(screen.isFinishing());
		// Resuming makes the wallet show the new balance: 200.00 plus 50 gives 250.00.
		controller.pause().resume();
		waitFor(() -> text(wallet, R.id.moneyText).equals("250.00"));
	}

	@Test
	public void amountIsCheckedAndAMissingPayPasswordIsSetBeforeAnUnpaidRecharge() throws Exception {
		logIn("u1002", "13800000002");
		InputMoneyActivity screen = open(InputMoneyActivity.class, null);
		// Both bad amounts are refused with a toast before anything is paid.
		recharge(screen, "abc");
		waitToast("输入金额格式不正确");
		recharge(screen, "0");
		waitToast("充值金额须大于零");

		recharge(screen, "20");
		// Passing the earlier dialog waits for a different one, which takes the second entry of
		// the new password.
		PasswordDialog first = waitPasswordDialog(null);
		type(first, "123456");
		PasswordDialog again = waitPasswordDialog(first);
		type(again, "654321");
		waitToast("密码输入不一致,请重新输入");
		// Typed again into the same dialog after the mismatch.
		type(again, "123456");
		waitToast("支付密码设置成功");
		assertPosted("userInfo/setPayPassword.do");
		// The server holds the hash from generatePwdMD5, not the typed digits.
		assertEquals(StringUtil.generatePwdMD5("123456"), StubServer.user("u1002").getString("payPassword"));

		// the payment stand-in answers unpaid: the recharge stays open and the balance stays
		waitFor(() -> serverRows("recharges", "u1002") == 1);
		// Half a second lets the screen finish if it were going to; it must still be open
		// afterwards.
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertFalse(screen.isFinishing());
		assertEquals("0.00", StubServer.user("u1002").getString("balance"));
	}
}
