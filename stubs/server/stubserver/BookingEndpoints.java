/*
 * Part of the stand-in backend server (see StubServer): collecting and booking a course's time
 * slot. Each collection and order row copies what the lists show from the slot.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BookingEndpoints {

	static void register() {
		StubServer.route("outSchool/addCollection.do", request -> {
			JSONObject param = request.object();
			JSONObject row = rowFor(param.getString("userId"), param.getString("courseNum"));
			if (row == null) {
				return StubServer.fail("课程不存在");
			}
			StubServer.table("collections").put(row.put("id", StubServer.nextId("col")));
			return StubServer.ok();
		});
		StubServer.route("outSchool/addOrder.do", request -> {
			JSONArray items = request.array();
			JSONArray rows = new JSONArray();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				JSONObject row = rowFor(item.getString("userId"), item.getString("courseNum"));
				if (row == null) {
					return StubServer.fail("课程不存在");
				}
				rows.put(row.put("id", StubServer.nextId("ord")).put("status", "01"));
			}
			for (int i = 0; i < rows.length(); i++) {
				StubServer.table("orders").put(rows.get(i));
			}
			return StubServer.ok();
		});
	}

	/** A user's row for the slot with that courseNum, or null if there is no such slot. */
	static JSONObject rowFor(String userId, String courseNum) throws JSONException {
		JSONObject slot = StubServer.first(StubServer.table("slots"), "courseNum", courseNum);
		return slot == null ? null : new JSONObject().put("userId", userId).put("courseNum", courseNum)
				.put("courseId", slot.getString("courseId")).put("courseName", slot.getString("courseName"))
				.put("amount", slot.getString("amount")).put("address", slot.getString("courseAddress"))
				.put("courseDateTime", slot.getString("courseDate"))
				.put("teacherName", slot.getString("teacherName")).put("teachAge", slot.getString("teachAge"))
				.put("payType", slot.getString("payType"));
	}
}
