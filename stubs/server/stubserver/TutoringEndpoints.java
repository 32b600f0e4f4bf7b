/*
 * Part of the stand-in backend server (see StubServer): out-of-school tutoring. School types and
 * their course types, and the supervisors ("dujiao"), teachers and courses with their lists,
 * pages and time slots. A teacher teaches the courses the slots table gives them; a supervisor's
 * teachers carry their dujiaoId. The list filters schoolId, courseNum (a course type's id) and
 * classType apply to courses, to teachers through the courses they teach, and to supervisors
 * through their teachers.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class TutoringEndpoints {

	static void register() {
		StubServer.route("school/getSchoolType.do", request -> StubServer.ok(StubServer.table("schoolTypes")));
		StubServer.route("course/getCourseType.do", request ->
				StubServer.ok(where("courseTypes", "schoolId", request.object().optString("schoolId"))));
		StubServer.route("outSchool/dujiaoList.do", request -> {
			JSONObject param = request.object();
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject dujiao : list("supervisors")) {
				for (JSONObject teacher : list("teachers")) {
					if (teacher.getString("dujiaoId").equals(dujiao.getString("dujiaoId"))
							&& teachesMatching(teacher, param)) {
						rows.add(withTeacherNum(dujiao));
						break;
					}
				}
			}
			return StubServer.ok(StubServer.page(sorted(rows, param, "teachAge"), param));
		});
		StubServer.route("outSchool/teacherList.do", request -> {
			JSONObject param = request.object();
			String dujiaoId = param.optString("dujiaoId");
			String courseId = param.optString("courseId");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject teacher : list("teachers")) {
				if ((dujiaoId.isEmpty() || dujiaoId.equals(teacher.getString("dujiaoId")))
						&& (courseId.isEmpty() || teaches(teacher.getString("teacherId"), courseId))
						&& teachesMatching(teacher, param)) {
					rows.add(withDujiaoName(teacher));
				}
			}
			return StubServer.ok(StubServer.page(sorted(rows, param, "teachAge"), param));
		});
		StubServer.route("outSchool/courseList.do", request -> {
			JSONObject param = request.object();
			String teacherId = param.optString("teacherId");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject course : list("courses")) {
				if ((teacherId.isEmpty() || teaches(teacherId, course.getString("courseId")))
						&& matches(course, param)) {
					rows.add(course);
				}
			}
			return StubServer.ok(StubServer.page(sorted(rows, param, "numbers"), param));
		});
		StubServer.route("outSchool/hotList.do", request -> {
			JSONObject param = request.object().put("sortField", "01");
			return StubServer.ok(StubServer.page(sorted(list("courses"), param, "numbers"), param));
		});
		StubServer.route("outSchool/dujiaoInfo.do", request -> {
			JSONArray rows = where("supervisors", "dujiaoId", request.object().optString("dujiaoId"));
			return rows.length() == 0 ? StubServer.fail("督教不存在")
					: StubServer.ok(new JSONArray().put(withTeacherNum(rows.getJSONObject(0))));
		});
		StubServer.route("outSchool/teacherInfo.do", request -> {
			JSONArray rows = where("teachers", "teacherId", request.object().optString("teacherId"));
			return rows.length() == 0 ? StubServer.fail("老师不存在") : StubServer.ok(rows);
		});
		StubServer.route("outSchool/courseInfo.do", request -> {
			JSONArray rows = where("courses", "courseId", request.object().optString("courseId"));
			return rows.length() == 0 ? StubServer.fail("课程不存在") : StubServer.ok(rows);
		});
		StubServer.route("outSchool/teacherCourseList.do", request -> {
			JSONObject param = request.object();
			JSONArray rows = where("slots", "courseId", param.optString("courseId"));
			return StubServer.ok(StubServer.where(rows, "teacherId", param.optString("teacherId")));
		});
	}

	private static List<JSONObject> list(String table) throws JSONException {
		JSONArray rows = StubServer.table(table);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < rows.length(); i++) {
			list.add(rows.getJSONObject(i));
		}
		return list;
	}

	private static JSONArray where(String table, String field, String value) throws JSONException {
		return StubServer.where(StubServer.table(table), field, value);
	}

	/** Whether a course passes the filters that the request sets (empty ones pass all). */
	private static boolean matches(JSONObject course, JSONObject param) throws JSONException {
		String schoolId = param.optString("schoolId");
		String courseNum = param.optString("courseNum");
		String classType = param.optString("classType");
		return (schoolId.isEmpty() || schoolId.equals(course.getString("schoolId")))
				&& (courseNum.isEmpty() || courseNum.equals(course.getString("courseTypeId")))
				&& (classType.isEmpty() || classType.equals(course.getString("classType")));
	}

	private static boolean teaches(String teacherId, String courseId) throws JSONException {
		return StubServer.where(where("slots", "teacherId", teacherId), "courseId", courseId).length() > 0;
	}

	private static boolean teachesMatching(JSONObject teacher, JSONObject param) throws JSONException {
		for (JSONObject course : list("courses")) {
			if (teaches(teacher.getString("teacherId"), course.getString("courseId")) && matches(course, param)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The rows in the order sortField asks: "01" by the given count (teaching years or sign-ups),
	 * "02" by star level, both highest first; otherwise as they are.
	 */
	private static JSONArray sorted(List<JSONObject> rows, JSONObject param, String countField) {
		String sortField = param.optString("sortField");
		String field = "01".equals(sortField) ? countField : "02".equals(sortField) ? "level" : null;
		List<JSONObject> copy = new ArrayList<JSONObject>(rows);
		if (field != null) {
			copy.sort((a, b) -> Integer.parseInt(b.optString(field, "0")) - Integer.parseInt(a.optString(field, "0")));
		}
		return new JSONArray(copy);
	}

	private static JSONObject withTeacherNum(JSONObject dujiao) throws JSONException {
		int count = where("teachers", "dujiaoId", dujiao.getString("dujiaoId")).length();
		return new JSONObject(dujiao.toString()).put("teacherNum", String.valueOf(count));
	}

	private static JSONObject withDujiaoName(JSONObject teacher) throws JSONException {
		JSONObject dujiao = where("supervisors", "dujiaoId", teacher.getString("dujiaoId")).getJSONObject(0);
		return new JSONObject(teacher.toString()).put("dujiaoName", dujiao.getString("dujiaoName"));
	}
}
