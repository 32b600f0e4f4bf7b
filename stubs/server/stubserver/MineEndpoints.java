/*
 * Part of the stand-in backend server (see StubServer): the "mine" tab's data of the logged-in user,
 * that is the collection, bookings and their payment, courses, balance and recharge, pay password
 * and student details.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

class MineEndpoints {

	/** Order status: booked, not paid yet. */
	static final String UNPAID = "01";
	/** Order status: paid. */
	static final String PAID = "02";
	/** payMoney type of a payment from the balance (the app's payTypeCode "01"). */
	static final String BALANCE_PAY = "01";

	static void register() {
		StubServer.route("mine/collectionList.do", request -> {
			JSONObject param = request.object();
			return StubServer.ok(StubServer.page(StubServer.rowsOf("collections", param.getString("userId")), param));
		});
		StubServer.route("mine/delCollection.do", request -> {
			JSONArray items = request.array();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				remove("collections", find("collections", item.getString("userId"), "id", item.getString("id")));
			}
			return StubServer.ok();
		});
		StubServer.route("mine/orderList.do", request -> {
			JSONObject param = request.object();
			return StubServer.ok(StubServer.page(filter(StubServer.rowsOf("orders", param.getString("userId")),
					"status", param.optString("status")), param));
		});
		StubServer.route("mine/cancelOrder.do", request -> {
			JSONObject param = request.object();
			JSONObject order = find("orders", param.getString("userId"), "id", param.getString("id"));
			if (order == null || !UNPAID.equals(order.getString("status"))) {
				return StubServer.fail("订单不存在");
			}
			remove("orders", order);
			return StubServer.ok();
		});
		StubServer.route("mine/payMoney.do", MineEndpoints::payMoney);
		StubServer.route("mine/courseList.do", request -> {
			JSONObject param = request.object();
			JSONArray rows = filter(StubServer.rowsOf("myCourses", param.getString("userId")), "classType",
					param.optString("classType"));
			return StubServer.ok(StubServer.page(filter(rows, "status", param.optString("status")), param));
		});
		StubServer.route("mine/inSchoolCourseList.do", request -> {
			JSONObject param = request.object();
			return StubServer.ok(StubServer.page(StubServer.rowsOf("inSchoolCourses", param.getString("userId")), param));
		});
		StubServer.route("mine/courseEvaluate.do", request -> {
			JSONObject param = request.object();
			JSONObject course = find("myCourses", param.getString("userId"), "courseId", param.getString("courseId"));
			if (course == null) {
				return StubServer.fail("课程不存在");
			}
			course.put("evaluate", param.getString("evaluate"));
			return StubServer.ok();
		});
		StubServer.route("mine/queryBalance.do", request -> {
			JSONObject user = StubServer.user(request.object().getString("userId"));
			return StubServer.ok(new JSONArray().put(new JSONObject().put("balance", user.getString("balance"))));
		});
		StubServer.route("mine/rechargePre.do", request -> {
			JSONObject param = request.object();
			String amount = new BigDecimal(param.getString("amount")).setScale(2, RoundingMode.HALF_UP).toPlainString();
			String tranNum = StubServer.nextId("tr");
			StubServer.table("recharges").put(new JSONObject().put("tranNum", tranNum)
					.put("userId", param.getString("userId")).put("amount", amount).put("status", UNPAID));
			return StubServer.ok(new JSONArray().put(new JSONObject().put("tranNum", tranNum)));
		});
		StubServer.route("mine/recharge.do", request -> {
			JSONObject param = request.object();
			JSONObject user = StubServer.user(param.getString("userId"));
			JSONObject recharge = find("recharges", param.getString("userId"), "tranNum", param.getString("tranNum"));
			if (recharge == null || !UNPAID.equals(recharge.getString("status"))) {
				return StubServer.fail("充值流水不存在");
			}
			recharge.put("status", PAID);
			user.put("balance", new BigDecimal(user.getString("balance"))
					.add(new BigDecimal(recharge.getString("amount"))).toPlainString());
			return StubServer.ok(new JSONArray().put(new JSONObject().put("balance", user.getString("balance"))));
		});
		StubServer.route("userInfo/getPayPasswordStatus.do", request -> {
			JSONObject user = StubServer.user(request.object().getString("userId"));
			String status = user.getString("payPassword").isEmpty() ? "01" : "02";
			return StubServer.ok(new JSONArray().put(new JSONObject().put("isPayPwd", status)));
		});
		StubServer.route("userInfo/setPayPassword.do", request -> {
			JSONObject param = request.object();
			StubServer.user(param.getString("userId")).put("payPassword", param.getString("password"));
			return StubServer.ok();
		});
		StubServer.route("mine/stuInfo.do", request ->
				StubServer.ok(StubServer.rowsOf("students", request.object().getString("userId"))));
		StubServer.route("mine/stuInfoModify.do", request -> {
			JSONObject param = request.object();
			String userId = param.getString("userId");
			JSONObject student = find("students", userId, "userId", userId);
			if (student == null) {
				student = new JSONObject().put("userId", userId);
				StubServer.table("students").put(student);
			}
			for (String key : new String[] {"stuName", "headImg", "school", "grade", "classes", "interest"}) {
				student.put(key, URLDecoder.decode(param.getString(key), StandardCharsets.UTF_8));
			}
			for (String key : new String[] {"age", "sex", "stuId"}) {
				student.put(key, param.getString(key));
			}
			return StubServer.ok();
		});
	}

	/**
	 * Pays an unpaid order: from the balance after checking the pay password (sent as MD5) and the
	 * balance, or as an online payment the payment service has already taken.
	 */
	private static JSONObject payMoney(StubServer.Request request) throws JSONException {
		JSONObject param = request.object();
		JSONObject user = StubServer.user(param.getString("userId"));
		JSONObject order = find("orders", param.getString("userId"), "id", param.getString("id"));
		if (order == null || !UNPAID.equals(order.getString("status"))) {
			return StubServer.fail("订单不存在");
		}
		if (BALANCE_PAY.equals(param.getString("type"))) {
			if (!user.getString("payPassword").equals(param.getString("payPassword"))) {
				return StubServer.fail("支付密码错误");
			}
			BigDecimal balance = new BigDecimal(user.getString("balance"));
			BigDecimal amount = new BigDecimal(order.getString("amount"));
			if (balance.compareTo(amount) < 0) {
				return StubServer.fail("余额不足");
			}
			user.put("balance", balance.subtract(amount).setScale(2).toPlainString());
		}
		order.put("status", PAID);
		return StubServer.ok();
	}

	/** The rows whose field has that value; all rows when the value is empty. */
	private static JSONArray filter(JSONArray rows, String field, String value) throws JSONException {
		return value.isEmpty() ? rows : StubServer.where(rows, field, value);
	}

	/** The user's row of the table whose field has that value, or null. */
	private static JSONObject find(String table, String userId, String field, String value) throws JSONException {
		return StubServer.first(StubServer.rowsOf(table, userId), field, value);
	}

	private static void remove(String table, JSONObject row) throws JSONException {
		JSONArray rows = StubServer.table(table);
		for (int i = 0; i < rows.length(); i++) {
			if (rows.get(i) == row) {
				rows.remove(i);
				return;
			}
		}
	}
}
