/*
 * Drives RecommendDetailActivity, which shows a supervisor (type 1), teacher (type 2) or course
 * (type 3) page chosen by the "type" extra, with its id inside a SerializableMap under "map".
 * Tapping a list row starts the next page with its own type and map, so a test reopens with that
 * intent to walk from page to page. A course page keeps a chosen time and place that change
 * together when a time, a place or a teacher is picked. Collecting and booking post to StubServer
 * when logged in; otherwise they open LoginActivity or ask for a choice.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.ninecommunity.activity.RecommendDetailActivity;
import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.adapter.CommonAdapter;
import com.example.ninecommunity.base.common.SerializableMap;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

public class RecommendDetailActivityTest extends AppTestCase {

	private RecommendDetailActivity page;

	/**
	 * The map holds only the one id the page's type needs, e.g. "courseId" for a course.
	 */
	private static Intent intent(int type, String key, String id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(key, id);
		SerializableMap serializableMap = new SerializableMap();
		serializableMap.setMap(map);
		return new Intent().putExtra("map", serializableMap).putExtra("type", type);
	}

	private void open(Intent intent) {
		page = open(RecommendDetailActivity.class, intent);
	}

	private String text(int id) {
		return text(page, id);
	}

	private CommonAdapter list() {
		return (CommonAdapter) ((ListView) page.findViewById(R.id.listView)).getAdapter();
	}

	/** Waits for the list's rows, taps row i and gives the intent it starts. */
	private Intent tapRow(int count, int i) {
		// The rows load asynchronously, so the tap waits for the expected count; position and id
		// are both i.
		waitFor(() -> list().getCount() == count);
		((ListView) page.findViewById(R.id.listView)).performItemClick(null, i, i);
		return shadowOf(page).getNextStartedActivity();
	}

	private static Object id(Intent next, String key) {
		return ((SerializableMap) next.getSerializableExtra("map")).getMap().get(key);
	}

	@Test
	public void pagesLeadFromSupervisorToTeacherToCourseToTeacher() {
		// The extra courseNum is passed on to the teacher page, as the assertions on next show.
		open(intent(1, "dujiaoId", "d01").putExtra("schoolId", "st01").putExtra("courseNum", "k02")
				.putExtra("classType", "02"));
		Intent next = tapRow(2, 1);
		assertEquals("赵", text(R.id.detailName));
		assertEquals("数学", text(R.id.detailSub));
		assertEquals("2个老师", text(R.id.detailNum));
		assertEquals(View.VISIBLE, page.findViewById(R.id.fiveStar).getVisibility());
		assertTrue(text(R.id.desc_tv).startsWith("从事小学数学教学十五年"));
		assertEquals(2, next.getIntExtra("type", 0));
		assertEquals("t02", id(next, "teacherId"));
		assertEquals("k02", next.getStringExtra("courseNum"));

		open(next);
		next = tapRow(1, 0);
		assertEquals("陈", text(R.id.detailName));
		assertEquals("5年教龄", text(R.id.detailAge));
		assertEquals(3, next.getIntExtra("type", 0));
		assertEquals("c01", id(next, "courseId"));

		open(next);
		next = tapRow(2, 0);
		assertEquals(2, next.getIntExtra("type", 0));
		assertEquals("t01", id(next, "teacherId"));
	}

	@Test
	public void coursePageChoosesTeacherTimeAndPlaceInStep() {
		open(intent(3, "courseId", "c01"));
		waitFor(() -> text(R.id.orderTime).length() > 0);
		assertEquals("36人已报名", text(R.id.detailNum));
		assertEquals("150", text(R.id.detailPrice));
		// With times loaded, the first time and its place are already chosen.
		assertEquals(2, ((LinearLayout) page.findViewById(R.id.tagLinear)).getChildCount());
		assertEquals(View.VISIBLE, page.findViewById(R.id.fiveStar).getVisibility());
		assertEquals(2, list().getCount());
		assertEquals("2027-01-09 09:00-11:00", text(R.id.orderTime));
		assertEquals("徐汇区漕溪北路88号", text(R.id.orderAddress));

		// Picking time 2 also moves the place, and picking place 1 moves the time, since each
		// choice selects one slot with both.
		page.findViewById(R.id.orderTimeRelative).performClick();
		pick(2);
		assertEquals("2027-01-23 09:00-11:00", text(R.id.orderTime));
		assertEquals("徐汇区天钥桥路100号", text(R.id.orderAddress));
		page.findViewById(R.id.orderAddressRelative).performClick();
		pick(1);
		assertEquals("2027-01-16 09:00-11:00", text(R.id.orderTime));
		assertEquals("徐汇区漕溪北路88号", text(R.id.orderAddress));

		ListView teachers = page.findViewById(R.id.listView);
		// The row view is built fresh from the adapter; tapping its selectImg selects that teacher
		// and reloads times, hence the wait.
		list().getView(1, null, teachers).findViewById(R.id.selectImg).performClick();
		waitFor(() -> text(R.id.orderTime).startsWith("2027-01-10"));
		assertEquals("浦东新区张杨路500号", text(R.id.orderAddress));
	}

	@Test
	public void aTeacherWithNoTimesLeavesNoneChosen() throws Exception {
		logIn("u1001", "13800000001");
		open(intent(3, "courseId", "c01"));
		waitFor(() -> text(R.id.orderTime).length() > 0);
		StubServer.first(StubServer.table("slots"), "courseNum", "cn03").put("teacherId", "t09"); // 陈's only time goes
		// Remembered so the wait below can tell the loading dialog of the new request from any
		// earlier one.
		Dialog before = ShadowDialog.getLatestDialog();
		list().getView(1, null, page.findViewById(R.id.listView)).findViewById(R.id.selectImg).performClick();
		// A new dialog that is no longer showing means the teacher's times have loaded.
		waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
		page.findViewById(R.id.orderBtn).performClick();
		assertEquals("请先选择预约时间或者上课地点", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Taps the button and confirms its alert straight away, so the alert must be shown
	 * synchronously by the click.
	 */
	private void confirm(int buttonId) {
		page.findViewById(buttonId).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void loggedInTheChosenTimeIsCollectedAndBooked() throws Exception {
		logIn("u1001", "13800000001");
		open(intent(3, "courseId", "c01"));
		waitFor(() -> text(R.id.orderTime).length() > 0);
		confirm(R.id.collectBtn);
		waitToast("收藏成功");
		JSONArray collected = StubServer.rowsOf("collections", "u1001");
		// The newest row in collections for u1001 must be the chosen slot's course number cn01.
		assertEquals("cn01", collected.getJSONObject(collected.length() - 1).getString("courseNum"));

		confirm(R.id.orderBtn);
		waitToast("申请预约成功!");
		// A successful booking finishes the page.
		assertTrue(page.isFinishing());
		JSONArray orders = StubServer.rowsOf("orders", "u1001");
		assertEquals("cn01", orders.getJSONObject(orders.length() - 1).getString("courseNum"));
	}

	@Test
	public void loggedOutBothOpenLoginAndWithNoTimeTheyAskForOne() {
		open(intent(3, "courseId", "c01"));
		page.findViewById(R.id.collectBtn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		page.findViewById(R.id.orderBtn).performClick();
		// The first call consumed the earlier start, so this reads the one from the order button.
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		logIn("u1001", "13800000001");
		open(intent(3, "courseId", "c03"));
		// Course c03 loads with no chosen time, so the wait is on the enrolment count instead.
		waitFor(() -> text(R.id.detailNum).equals("12人已报名"));
		page.findViewById(R.id.collectBtn).performClick();
		// Collecting asks for a time or place, while booking first asks for a teacher.
		assertEquals("请先选择预约时间或者上课地点", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.orderBtn).performClick();
		assertEquals("请先选择上课老师", ShadowToast.getTextOfLatestToast());
	}
}
