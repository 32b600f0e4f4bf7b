/*
 * Drives SearchActivity in Robolectric in its two modes: the hot list (hotList true) and a
 * filtered search built from schoolId, courseNum and classType extras. Every step that makes the
 * list reload goes through rows. It waits for the request's dialog to come and go, then reads one
 * field from each adapter row. The tests use this to compare row order after opening, switching
 * tabs, picking a subject or sort, and paging. Row views are built from the adapter directly to
 * check names, counts and star ratings, including on a recycled view.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ninecommunity.activity.RecommendDetailActivity;
import com.example.ninecommunity.activity.SearchActivity;
import com.example.ninecommunity.adapter.CommonAdapter;
import com.example.ninecommunity.base.common.SerializableMap;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.view.PullToRefreshView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityTest extends AppTestCase {

	/**
	 * Set by open; each test opens its own screen, and adapter and tap both read through it.
	 */
	private SearchActivity search;

	private void open(Intent intent) {
		search = open(SearchActivity.class, intent);
	}

	/**
	 * hotList is set to false explicitly for the filtered mode, and the three values go unchanged
	 * into extras.
	 */
	private static Intent filters(String schoolId, String courseNum, String classType) {
		return new Intent().putExtra("hotList", false).putExtra("schoolId", schoolId)
				.putExtra("courseNum", courseNum).putExtra("classType", classType);
	}

	/**
	 * Looked up on each call rather than kept, so it always reads the adapter of the screen that
	 * is open now.
	 */
	private CommonAdapter adapter() {
		return ((PullToRefreshView) search.findViewById(R.id.refreshView)).getCommonAdapter();
	}

	/** Does the action, then gives the field of each row once the list's request is answered. */
	private List<Object> rows(String field, Runnable action) {
		// Kept so that the wait below needs a newer dialog, and one left from an earlier request
		// doesn't count. An action that opens no new dialog leaves the wait unmet.
		Dialog before = ShadowDialog.getLatestDialog();
		action.run();
		// A new dialog that is no longer showing is taken as the answered request.
		waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
		List<Object> values = new ArrayList<Object>();
		for (int i = 0; i < adapter().getCount(); i++) {
			values.add(adapter().getCurrentItem(i).get(field));
		}
		return values;
	}

	/** The number of stars a recommend row shows. */
	private static int stars(View row) {
		int stars = 0;
		// Counts the visible views among the five; a row showing oneStar to fourStar and hiding
		// fiveStar gives 4.
		for (int id : new int[] {R.id.oneStar, R.id.twoStar, R.id.thirdStar, R.id.fourStar, R.id.fiveStar}) {
			stars += row.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return stars;
	}

	private void tap(int id) {
		search.findViewById(id).performClick();
	}

	@Test
	public void hotModeListsTheHotCoursesAndARowOpensTheCoursePage() {
		// Opening runs inside rows so that the first load is awaited before anything is checked.
		List<Object> hot = rows("courseId", () -> open(new Intent().putExtra("hotList", true)));
		assertEquals(View.VISIBLE, search.findViewById(R.id.titleBar).getVisibility());
		assertEquals("热门推荐", ((TextView) search.findViewById(R.id.titlename)).getText().toString());
		assertEquals(View.GONE, search.findViewById(R.id.seleteTypeRelative).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.seleteConditionLinear).getVisibility());
		// The hot order is the server's, not sorted by id.
		assertEquals(List.of("c02", "c01", "c03"), hot);
		View row = adapter().getView(0, null, null);
		assertEquals("初中英语阅读", ((TextView) row.findViewById(R.id.recommendName)).getText().toString());
		assertEquals("58人已报名", ((TextView) row.findViewById(R.id.recommendAge)).getText().toString());
		// Passing row 1's view as the convert view checks that binding row 0 hides the fifth star
		// left visible, not only that it sets stars on fresh views.
		assertEquals(4, stars(adapter().getView(0, adapter().getView(1, null, null), null))); // c02 (4) in c01's (5) view

		ListView list = list(search);
		// The asserted c01 is adapter row 1, so list position 2 stands one ahead of the adapter
		// index.
		list.performItemClick(null, 2, 2);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(RecommendDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, detail.getIntExtra("type", 0));
		assertEquals("c01", ((SerializableMap) detail.getSerializableExtra("map")).getMap().get("courseId"));
	}

	@Test
	public void tabsSubjectAndSortReloadTheFilteredListAndPullingUpPages() {
		// This first tab, with classType 04, loads no rows.
		assertEquals(List.of(), rows("dujiaoId", () -> open(filters("st01", "k02", "04"))));
		assertEquals(View.GONE, search.findViewById(R.id.titleBar).getVisibility());
		// Opens the subject picker; pick(1) below chooses its second entry and reloads the list.
		tap(R.id.subSort);
		assertEquals(List.of("d01"), rows("dujiaoId", () -> pick(1)));
		assertEquals("数学", ((TextView) search.findViewById(R.id.subText)).getText().toString());
		View row = adapter().getView(0, null, null);
		assertEquals("赵督教员", ((TextView) row.findViewById(R.id.recommendName)).getText().toString());

		assertEquals(List.of("t01", "t02"), rows("teacherId", () -> tap(R.id.teacherBtn)));
		tap(R.id.conditionSort);
		// Sorting by the condition picker's second entry reverses the teacher order.
		assertEquals(List.of("t02", "t01"), rows("teacherId", () -> pick(1)));
		assertEquals("星级", ((TextView) search.findViewById(R.id.conditionText)).getText().toString());
		// The same recycling check as in the hot list, with the rows the other way round.
		assertEquals(4, stars(adapter().getView(1, adapter().getView(0, null, null), null))); // t01 (4) in t02's (5) view

		// The subject tab lists courses and hides the subject picker.
		assertEquals(List.of("c01"), rows("courseId", () -> tap(R.id.subjectBtn)));
		assertEquals(View.GONE, search.findViewById(R.id.subSort).getVisibility());
		// Asks for the next page; with no more rows the toast shows and the count stays 1.
		pullUp();
		waitToast("暂无更多数据");
		assertEquals(1, adapter().getCount());
	}

	@Test
	public void aCityWithoutSupervisorsHidesTheirTabAndListsTeachers() {
		// Set before opening so that the value is in place when the screen first loads.
		SharePreferenceUtil.getInstance().setIsShowDuJiao("02");
		assertEquals(List.of("t01", "t02"), rows("teacherId", () -> open(filters("st01", "k02", "02"))));
		assertEquals(View.GONE, search.findViewById(R.id.djBtn).getVisibility());
	}

	/** Drags the list up from its bottom and lets go. */
	private void pullUp() {
		// The touches go to the list view itself and share downTime t, so they form one gesture:
		// down at y 300, a move to 150, up at 100, 10 ms apart, which is a 200-pixel upward drag.
		View pull = search.findViewById(R.id.refreshListView);
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
	}
}
