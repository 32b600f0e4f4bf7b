/*
 * Part of the stand-in backend server (see StubServer): the school tab's homework, messages with
 * the teachers and test results. Every row carries a userId and each user sees only their own.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

class SchoolEndpoints {

	static void register() {
		StubServer.route("homeWork/getHomeWorkList.do", request -> {
			JSONObject param = request.object();
			return StubServer.ok(StubServer.page(StubServer.rowsOf("homeworks", param.getString("userId")), param));
		});
		StubServer.route("homeWork/getHomeWorkInfo.do", request -> {
			JSONObject row = homework(request.object());
			return row == null ? StubServer.fail("作业不存在") : StubServer.ok(new JSONArray().put(row));
		});
		StubServer.route("homeWork/homeWorkSign.do", request -> {
			JSONObject row = homework(request.object());
			if (row == null) {
				return StubServer.fail("作业不存在");
			}
			row.put("status", "02");
			return StubServer.ok();
		});

		// guestBook rows: teacherType is the teacher's subject, sender "01" the teacher or "02" the
		// parent; the table holds them oldest first
		StubServer.route("guestBook/getGuestBookList.do", request -> {
			JSONArray rows = StubServer.rowsOf("guestBook", request.object().getString("userId"));
			// each teacher once, with the newest message, most recent conversation first
			Map<String, JSONObject> latest = new LinkedHashMap<String, JSONObject>();
			for (int i = rows.length() - 1; i >= 0; i--) {
				JSONObject row = rows.getJSONObject(i);
				if (!latest.containsKey(row.getString("teacherType"))) {
					latest.put(row.getString("teacherType"), new JSONObject()
							.put("teacherType", row.getString("teacherType"))
							.put("guestInfo", row.getString("guestInfo")).put("dateTime", row.getString("dateTime")));
				}
			}
			return StubServer.ok(new JSONArray(latest.values()));
		});
		StubServer.route("guestBook/getGuestBookInfo.do", request -> {
			JSONObject param = request.object();
			JSONArray rows = StubServer.rowsOf("guestBook", param.getString("userId"));
			// one conversation, newest first; here teacherType tells who wrote the message
			JSONArray out = new JSONArray();
			for (int i = rows.length() - 1; i >= 0; i--) {
				JSONObject row = rows.getJSONObject(i);
				if (row.getString("teacherType").equals(param.getString("teacherType"))) {
					out.put(new JSONObject().put("teacherType", row.getString("sender"))
							.put("guestInfo", row.getString("guestInfo")).put("dateTime", row.getString("dateTime")));
				}
			}
			return StubServer.ok(StubServer.page(out, param));
		});
		StubServer.route("guestBook/sendInfo.do", request -> {
			JSONObject param = request.object();
			StubServer.table("guestBook").put(new JSONObject().put("userId", param.getString("userId"))
					.put("teacherType", param.getString("teacherType")).put("sender", "02")
					.put("guestInfo", URLDecoder.decode(param.getString("guestInfo"), StandardCharsets.UTF_8))
					.put("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())));
			return StubServer.ok();
		});

		testResults("testResult/getLevelTestResult.do", "testResult/addOrUpdateLevelTestResult.do", "levelTests", "term");
		testResults("testResult/getUnitTestResult.do", "testResult/addOrUpdateUnitTestResult.do", "unitTests", "unit");
	}

	/** The user's homework row named by homeWorkId, or null. */
	private static JSONObject homework(JSONObject param) throws JSONException {
		return StubServer.first(StubServer.rowsOf("homeworks", param.getString("userId")), "homeWorkId",
				param.getString("homeWorkId"));
	}

	/**
	 * The list (of one subject when classType is given) and the add-or-update action of one kind
	 * of test result; typeKey names the field of the term or unit.
	 */
	private static void testResults(String listPath, String savePath, String table, String typeKey) {
		StubServer.route(listPath, request -> {
			JSONObject param = request.object();
			JSONArray rows = StubServer.rowsOf(table, param.getString("userId"));
			String classType = param.optString("classType");
			JSONArray out = classType.isEmpty() ? rows : StubServer.where(rows, "classType", classType);
			return StubServer.ok(StubServer.page(out, param));
		});
		StubServer.route(savePath, request -> {
			JSONObject param = request.object();
			String userId = param.getString("userId");
			JSONObject row;
			if (param.getString("id").isEmpty()) {
				row = new JSONObject().put("userId", userId).put("id", StubServer.nextId(typeKey));
				StubServer.table(table).put(row);
			} else {
				row = StubServer.first(StubServer.rowsOf(table, userId), "id", param.getString("id"));
				if (row == null) {
					return StubServer.fail("成绩不存在");
				}
			}
			for (String key : new String[] {"classType", typeKey, "score", "classScore", "classRank", "gradeRank", "dateTime"}) {
				row.put(key, param.getString(key));
			}
			return StubServer.ok();
		});
	}
}
