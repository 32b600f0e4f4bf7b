/*
 * Part of the stand-in backend server (see StubServer): registration, login (by phone and
 * password, or by a third-party account's uid), finding and changing the login and pay passwords,
 * and the about-us text. Passwords are kept as MD5 hex in the users table.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class AccountEndpoints {

	static void register() {
		StubServer.route("userInfo/register.do", request -> {
			JSONObject param = request.object();
			if (find("mobile", param.getString("mobile")) != null) {
				return StubServer.fail("该手机号已注册");
			}
			JSONObject user = newUser(param.getString("mobile"))
					.put("mobile", param.getString("mobile")).put("password", param.getString("password"));
			return StubServer.ok(answer(user));
		});
		StubServer.route("userInfo/loginIn.do", request -> {
			JSONObject param = request.object();
			String type = param.getString("type");
			if (type.equals("1")) {
				JSONObject user = find("mobile", param.getString("mobile"));
				if (user == null || !user.getString("password").equals(param.getString("password"))) {
					return StubServer.fail("手机号或密码错误");
				}
				return StubServer.ok(answer(user));
			}
			// a third-party account: found by its platform (login type) and uid, added at first login
			JSONObject user = StubServer.first(StubServer.where(StubServer.table("users"), "uid", param.getString("uid")),
					"type", type);
			if (user == null) {
				user = newUser(param.getString("userName")).put("uid", param.getString("uid")).put("type", type)
						.put("mobile", "").put("password", "");
			}
			return StubServer.ok(answer(user));
		});
		StubServer.route("userInfo/retrievePassword.do", request -> retrieve(request.object(), "password"));
		StubServer.route("userInfo/retrievePayPassword.do", request -> retrieve(request.object(), "payPassword"));
		StubServer.route("userInfo/updatePassword.do", request -> update(request.object(), "password", "原密码错误"));
		StubServer.route("userInfo/updatePayPassword.do",
				request -> update(request.object(), "payPassword", "原支付密码错误"));
		StubServer.route("mine/aboutUs.do", request -> StubServer.ok(StubServer.table("aboutUs")));
	}

	/** Sets a forgotten password of the phone's user to the MD5 value sent. */
	private static JSONObject retrieve(JSONObject param, String field) throws JSONException {
		JSONObject user = find("mobile", param.getString("mobile"));
		if (user == null) {
			return StubServer.fail("该手机号未注册");
		}
		user.put(field, param.getString("password"));
		return StubServer.ok();
	}

	/** Changes a password of the user when the plain old password matches its MD5 value. */
	private static JSONObject update(JSONObject param, String field, String wrongOld) throws JSONException {
		JSONObject user = StubServer.user(param.getString("userId"));
		if (user == null) {
			return StubServer.fail("用户不存在");
		}
		if (!user.getString(field).equals(md5(param.getString("oldPassword")))) {
			return StubServer.fail(wrongOld);
		}
		user.put(field, md5(param.getString("newPassword")));
		return StubServer.ok();
	}

	/** Adds a user with a new id, no pay password and no balance. */
	private static JSONObject newUser(String userName) throws JSONException {
		JSONObject user = new JSONObject().put("userId", StubServer.nextId("u")).put("userName", userName)
				.put("payPassword", "").put("balance", "0.00");
		StubServer.table("users").put(user);
		return user;
	}

	/** The first user whose field has that value, or null. */
	private static JSONObject find(String field, String value) throws JSONException {
		return StubServer.first(StubServer.table("users"), field, value);
	}

	/** The rows a login or registration answers: the user's id, name and phone. */
	private static JSONArray answer(JSONObject user) throws JSONException {
		return new JSONArray().put(new JSONObject().put("userId", user.getString("userId"))
				.put("userName", user.getString("userName")).put("mobile", user.getString("mobile")));
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
