/*
 * Drives the course list for a logged-in user through its in-school view and its out-of-school
 * view, checking row text after each filter and that a satisfaction rating stays shown. The steps
 * depend on their order, because the rating given in the middle is what the final refilter reads
 * back.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.ninecommunity.activity.CourseListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CourseListActivityTest extends MineTestCase {

	private CourseListActivity screen;

	/**
	 * Taps the picker and chooses the item at the given index, then expects exactly one row, so
	 * every check that follows reads row 0; a filter that leaves several rows would need a
	 * different wait count.
	 */
	private void filter(int pickerId, int item, String title) {
		screen.findViewById(pickerId).performClick();
		pick(item);
		waitRows(screen, 1);
		assertEquals(title, text(row(screen, 0), R.id.courseTitle));
	}

	@Test
	public void inSchoolCoursesThenFilteredOutOfSchoolCoursesTakeFeedback() {
		logIn("u1001", "13800000001");
		screen = open(CourseListActivity.class, null);
		waitRows(screen, 3);
		assertEquals("语文", text(row(screen, 0), R.id.courseTitle));
		assertEquals("赵老师", text(row(screen, 0), R.id.courseContent));

		screen.findViewById(R.id.outCourseBtn).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.selectLinear).getVisibility());
		waitRows(screen, 2); // 已上课, every subject
		filter(R.id.finishStatusText, 1, "小学数学思维训练"); // 数学
		View row = row(screen, 0);
		row.findViewById(R.id.feedBtn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.satisfyBtn).performClick();
		waitToast("评价成功");
		assertEquals(View.GONE, row.findViewById(R.id.feedBtn).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.satisfyBtn).getVisibility());
		// Building a row from the adapter with no view to recycle shows that the rated state lives
		// in the adapter's data and not only on the tapped row's widgets.
		View redrawn = list(screen).getAdapter().getView(1, null, list(screen)); // scrolled away and back
		assertEquals(View.GONE, redrawn.findViewById(R.id.feedBtn).getVisibility());
		assertEquals(View.VISIBLE, redrawn.findViewById(R.id.satisfyBtn).getVisibility());

		filter(R.id.courseStatusText, 0, "小学数学应用题"); // 待上课
		filter(R.id.courseStatusText, 1, "小学数学思维训练"); // 已上课 again, as the server keeps it
		// The rows here were rebuilt after two filter changes, so a visible satisfyBtn means the
		// rating came back with the reloaded data.
		assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.satisfyBtn).getVisibility());
	}
}
