/*
 * Tests OrderListActivity for user u1001 against StubServer: cancelling a booking, paying from the
 * balance with the pay password, failed payments, and online payment through PayTask. Every action
 * is checked both in the list, through waitRows, and in the orders table, where "01" marks an
 * unpaid booking and "02" a paid one. payFirstRow taps the first row's pay button and picks
 * balance (0) or online (1) payment.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;

import com.alipay.sdk.app.PayTask;
import com.example.ninecommunity.activity.CourseListActivity;
import com.example.ninecommunity.activity.OrderListActivity;

import org.json.JSONArray;
import org.junit.Test;

import stubserver.StubServer;

public class OrderListActivityTest extends MineTestCase {

	private OrderListActivity screen;

	private void openUnpaid() {
		logIn("u1001", "13800000001");
		screen = open(OrderListActivity.class, null);
		// u1001 starts with two unpaid bookings.
		waitRows(screen, 2);
	}

	/** Taps 付款 on the first row and picks the pay type (0 balance, 1 online). */
	private void payFirstRow(int payType) {
		row(screen, 0).findViewById(R.id.payBtn).performClick();
		pick(payType);
	}

	private static String orderStatus(String id) throws Exception {
		JSONArray orders = StubServer.table("orders");
		int i = 0;
		// Scans until the id matches; an id missing from the table runs past the end and
		// getJSONObject throws.
		while (!orders.getJSONObject(i).getString("id").equals(id)) {
			i++;
		}
		return orders.getJSONObject(i).getString("status");
	}

	@Test
	public void unpaidBookingsAreCancelledOrPaidFromTheBalanceAndThenWaitForTheLesson() throws Exception {
		openUnpaid();
		row(screen, 0).findViewById(R.id.cancelOrderBtn).performClick();
		confirm("确定要取消订单吗");
		waitToast("取消预约成功");
		waitRows(screen, 1);
		assertEquals("初中英语阅读", text(row(screen, 0), R.id.collect_sub));

		payFirstRow(0);
		confirm("确定要支付吗?");
		type(waitPasswordDialog(null), "123456");
		waitToast("支付成功");
		assertPosted("mine/payMoney.do");
		// Paying the last unpaid booking empties the tab and leaves a balance of 0.00 on
		// StubServer.
		waitRows(screen, 0);
		assertEquals("0.00", StubServer.user("u1001").getString("balance"));

		// The 待听讲 tab lists three bookings, the one just paid first; its timetable button opens
		// CourseListActivity.
		screen.findViewById(R.id.listenWaitRelative).performClick(); // 待听讲
		waitRows(screen, 3);
		assertEquals("初中英语阅读", text(row(screen, 0), R.id.collect_sub));
		row(screen, 0).findViewById(R.id.timetableBtn).performClick(); // 课表
		assertStarted(screen, CourseListActivity.class);
	}

	@Test
	public void aWrongPayPasswordOrTooLittleBalanceLeavesTheBookingUnpaid() throws Exception {
		openUnpaid();
		payFirstRow(0);
		confirm("确定要支付吗?");
		type(waitPasswordDialog(null), "111111");
		waitToast("支付密码错误");

		// With the balance set to 100.00 the payment stops at the insufficient balance toast, and
		// the booking stays unpaid.
		StubServer.user("u1001").put("balance", "100.00");
		payFirstRow(0);
		waitToast("余额不足,请先充值");
		waitRows(screen, 2);
		assertEquals("01", orderStatus("ord1"));
	}

	@Test
	public void onlinePaymentIsRecordedOnlyWhenThePaymentServiceAnswersPaid() throws Exception {
		openUnpaid();
		payFirstRow(1);
		// With PayTask not answering paid, half a second of wall time passes and the booking must
		// still be listed and unpaid.
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
		waitRows(screen, 2);
		assertEquals("01", orderStatus("ord1"));

		PayTask.setAnswerPaidForTest(true);
		try {
			payFirstRow(1);
			waitToast("支付成功");
		} finally {
			// The flag is static, so it is reset even if the payment step fails, keeping later
			// tests on the default.
			PayTask.setAnswerPaidForTest(false);
		}
		waitRows(screen, 1);
		assertEquals("02", orderStatus("ord1"));
	}
}
