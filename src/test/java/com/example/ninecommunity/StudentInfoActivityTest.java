/*
 * Tests the student details screen of a logged-in user: showing the stored details, editing them
 * and saving. open follows a user's path: it opens MainActivity first and waits for
 * MyApplication's schoolIds before opening the screen. The five details are children of topLinear
 * at fixed indexes. choose taps one and picks from its dialog, typeName answers the name editor's
 * request, and ensure taps confirm and waits for the toast. After saving, the tests count the
 * logged student answers to know the screen has reloaded, then read the row StubServer stored.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.example.ninecommunity.activity.ModifyMsgActivity;
import com.example.ninecommunity.activity.StudentInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

public class StudentInfoActivityTest extends MineTestCase {

	/**
	 * Child indexes within topLinear, in the order the rows show.
	 */
	private static final int SCHOOL = 0, GRADE = 1, CLASS = 2, BIRTHDAY = 3, SEX = 4;

	private StudentInfoActivity screen;

	/** Opens the screen as a logged-in user reaches it: the main screen has loaded the school list. */
	private void open(String userId, String mobile) {
		logIn(userId, mobile);
		open(MainActivity.class, null);
		waitFor(() -> MyApplication.getInstance().schoolIds != null);
		screen = open(StudentInfoActivity.class, null);
	}

	private ViewGroup item(int index) {
		// Each detail is a ViewGroup whose first child takes the tap and which holds a nameText.
		return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.topLinear)).getChildAt(index);
	}

	private String shown(int index) {
		return text(item(index), R.id.nameText);
	}

	private void choose(int index, int choice) {
		// Picks are zero-based, and the stored codes show how they map: choose(SCHOOL, 2) stores
		// s03 and choose(CLASS, 3) stores 04, while choose(SEX, 1) stores 1.
		item(index).getChildAt(0).performClick();
		pick(choice);
	}

	/** Taps the name, and answers as ModifyMsgActivity does when the typed name is saved. */
	private void typeName(String name, String shownBefore) {
		screen.findViewById(R.id.nickText).performClick();
		// Taking the started request removes it from the queue, so each tap is answered once.
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(ModifyMsgActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(shownBefore, started.intent.getStringExtra("content"));
		assertEquals("学生姓名", started.intent.getStringExtra("title"));
		// The typed name goes back under data, with RESULT_OK.
		shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("data", name));
	}

	/** How many student details the server has answered so far (each load logs the answer). */
	private static long studentAnswers() {
		// Counts every log line so far that contains the stuName key, whatever its tag, so the
		// count only grows within a test.
		return ShadowLog.getLogs().stream().filter(log -> log.msg.contains("\"stuName\"")).count();
	}

	private void ensure(String toast) {
		screen.findViewById(R.id.ensureTextBtn).performClick();
		waitToast(toast);
	}

	@Test
	public void showsTheStudentAndSavesAnEdit() throws Exception {
		open("u1001", "13800000001");
		waitFor(() -> text(screen, R.id.nickText).equals("张小明"));
		assertEquals("育才中学", shown(SCHOOL));
		assertEquals("三年级", shown(GRADE));
		assertEquals("2班", shown(CLASS));
		assertEquals("2015-03-08", shown(BIRTHDAY));
		assertEquals("男", shown(SEX));

		Dialog before = ShadowDialog.getLatestDialog();
		item(SEX).getChildAt(0).performClick(); // not editing yet: no picker
		assertSame(before, ShadowDialog.getLatestDialog());
		screen.findViewById(R.id.titleEnsure).performClick(); // the edit image
		// Edit mode shows in the confirm button's label.
		assertEquals("确定", text(screen, R.id.ensureTextBtn));
		screen.findViewById(R.id.nickText).performClick(); // and back out of the editor: no result
		// A cancelled result with no data leaves the name as it was.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("张小明", text(screen, R.id.nickText));
		typeName("张小红", "张小明");
		choose(SEX, 1);
		ensure("修改成功");
		// The count reaches 2 only after the save's reload: one answer comes from the first load
		// and one from the reload.
		waitFor(() -> studentAnswers() == 2); // reloaded
		JSONObject student = StubServer.rowsOf("students", "u1001").getJSONObject(0);
		assertEquals("张小红", student.getString("stuName"));
		assertEquals("1", student.getString("sex"));
		// School stays s02, the loaded value, since only the name and sex were edited.
		assertEquals("s02", student.getString("school"));
		assertEquals("张小红", text(screen, R.id.nickText));
		assertEquals("女", shown(SEX));
	}

	@Test
	public void confirmChecksEachDetailInTurn() throws Exception {
		// u1002 starts with no student, so the first load logs no stuName and the count at the end
		// is 1.
		open("u1002", "13800000002");
		screen.findViewById(R.id.titleEnsure).performClick();
		// Confirm stops at the first missing detail, in the order name, school, grade, class,
		// birthday, sex.
		ensure("请输入学生姓名");
		typeName("李小花", "");
		ensure("请输入学校");
		choose(SCHOOL, 2);
		ensure("请输入年级");
		choose(GRADE, 0);
		ensure("请输入班级");
		choose(CLASS, 3);
		ensure("请输入年龄");
		item(BIRTHDAY).getChildAt(0).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based: 4 shows as 05.
		date.updateDate(2016, 4, 1);
		date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> shown(BIRTHDAY).equals("2016-05-01"));
		ensure("请选择性别");
		choose(SEX, 0);
		ensure("修改成功");
		waitFor(() -> studentAnswers() == 1); // reloaded
		// The whole stored row is compared as text, so key order and the empty stuId, headImg and
		// interest are checked too.
		assertEquals("{\"userId\":\"u1002\",\"stuName\":\"李小花\",\"headImg\":\"\",\"school\":\"s03\",\"grade\":\"01\","
				+ "\"classes\":\"04\",\"interest\":\"\",\"age\":\"2016-05-01\",\"sex\":\"0\",\"stuId\":\"\"}",
				StubServer.rowsOf("students", "u1002").getJSONObject(0).toString());
	}
}
