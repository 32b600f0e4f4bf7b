/*
 * Drives AddTestResultActivity row by row. field, value and tapField reach the rows of topLinear
 * by child index. pick answers the choice dialog a row opens. enter builds the ModifyMsgActivity a
 * row starts and hands its result back through receiveResult. Each test then checks the saved
 * result by opening TestResultListActivity on the data StubServer serves.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.ninecommunity.activity.AddTestResultActivity;
import com.example.ninecommunity.activity.ModifyMsgActivity;
import com.example.ninecommunity.activity.TestResultListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AddTestResultActivityTest extends SchoolTestCase {

	/**
	 * Set by each test before any helper below is used, since all of them read it.
	 */
	private AddTestResultActivity add;

	/** The form's rows, in order: term or unit, subject, score, class average, two ranks, date. */
	private View field(int index) {
		// Indexes follow the children of topLinear, so reordering the rows in the layout breaks
		// every index used here.
		return ((ViewGroup) add.findViewById(R.id.topLinear)).getChildAt(index);
	}

	private String value(int index) {
		return text(field(index), R.id.nameText);
	}

	private void tapField(int index) {
		((ViewGroup) field(index)).getChildAt(0).performClick();
	}

	private String submit() {
		add.findViewById(R.id.ensureBtn).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private void pick(int index, int item) {
		tapField(index);
		pick(item);
	}

	/** Types the value in the edit screen the row opens, saves it and hands its result back. */
	private void enter(int index, String text) {
		tapField(index);
		// Consumes the start request made by this tap, so each enter must follow its own tap.
		ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(ModifyMsgActivity.class.getName(), request.intent.getComponent().getClassName());
		ModifyMsgActivity modify = open(ModifyMsgActivity.class, request.intent);
		((EditText) modify.findViewById(R.id.updateEdit)).setText(text);
		modify.findViewById(R.id.ensureTextBtn).performClick();
		// Passes the edit screen's result code and intent back against the original request, which
		// runs the add screen's result handling for that row.
		shadowOf(add).receiveResult(request.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
	}

	private TestResultListActivity openList(int type) {
		TestResultListActivity list = open(TestResultListActivity.class, new Intent().putExtra("type", type));
		waitForRows(list, 3);
		return list;
	}

	@Test
	public void newLevelResultIsCheckedFieldByFieldThenListed() {
		logIn("u1001", "13800000001");
		add = open(AddTestResultActivity.class, new Intent().putExtra("type", TestResultListActivity.LEVEL_TYPE));
		// Each submit reports only the first empty row, so filling rows one at a time walks
		// through every message in turn.
		assertEquals("学期不能为空", submit());
		pick(0, 1);
		assertEquals("一年级下学期", value(0));
		assertEquals("科目不能为空", submit());
		pick(1, 1);
		assertEquals("成绩不能为空", submit());
		// 150.5 and 0 are both refused on return from the edit screen, and so is non-numeric text;
		// after these tries row 2 is still empty.
		enter(2, "150.5");
		assertEquals("请输入0-150的成绩分数", ShadowToast.getTextOfLatestToast());
		enter(2, "0");
		assertEquals("请输入0-150的成绩分数", ShadowToast.getTextOfLatestToast());
		enter(2, "九十");
		assertEquals("输入成绩格式不正确", ShadowToast.getTextOfLatestToast());
		assertEquals("", value(2));
		enter(2, "118");
		assertEquals("班级平均成绩不能为空", submit());
		enter(3, "101");
		assertEquals("班级排名不能为空", submit());
		enter(4, "6");
		assertEquals("年级排名不能为空", submit());
		enter(5, "40");
		assertEquals("考试时间不能为空", submit());
		tapField(6);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 10 shows as 11 in the row.
		date.updateDate(2026, 10, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("2026-11-05", value(6));

		submit();
		// The toast is read only once the screen is finishing, because the save does not complete
		// within the click.
		waitFor(add::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		TestResultListActivity list = openList(TestResultListActivity.LEVEL_TYPE);
		// openList already waited for the three seeded rows; this wait is for the new one, which
		// lands last at index 3.
		waitForRows(list, 4);
		View row = row(list, 3);
		assertEquals("数学 一年级下学期 118 101 6 40 2026-11-05", String.join(" ", text(row, R.id.result_sub),
				text(row, R.id.result_type), text(row, R.id.result_cj), text(row, R.id.result_bjpj),
				text(row, R.id.result_bnpm), text(row, R.id.result_nnpm), text(row, R.id.result_time)));
	}

	@Test
	public void unitRowShowsUnitNamesAndOpensItsResultForUpdate() {
		logIn("u1001", "13800000001");
		TestResultListActivity list = openList(TestResultListActivity.UNIT_TYPE);
		View row = row(list, 1);
		assertEquals("语文 单元 第二单元", String.join(" ", text(row, R.id.result_sub),
				text(row, R.id.result_type_hint), text(row, R.id.result_type)));
		// Opens the add screen with the intent the row tap produced, which puts it in update mode
		// for that result.
		add = open(AddTestResultActivity.class, tapRow(list, 1));
		assertEquals("修改单元测试成绩", text(add, R.id.titlename));
		assertEquals("第二单元 语文 94 84 4 22 2026-10-18", String.join(" ", value(0), value(1), value(2), value(3),
				value(4), value(5), value(6)));
		enter(2, "97");
		submit();
		waitFor(add::isFinishing);

		list = openList(TestResultListActivity.UNIT_TYPE);
		// Still three rows: saving an opened result changes it in place rather than adding a row.
		assertEquals(3, rows(list));
		assertEquals("97", text(row(list, 1), R.id.result_cj));
	}
}
