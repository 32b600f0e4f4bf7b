/*
 * Drives NewsNotificationActivity for the type extras 0 (news), 1 (notices), 2 and 3 (study lists)
 * and checks its detail screen. Rows are read from the PullToRefreshView's CommonAdapter, whose
 * count leaves out the ListView's header row, unlike list positions. pull emulates a finger drag
 * on the PullToRefreshListView to load another page from the bottom or refresh from the top.
 * Clicking a tab reloads the list and colours that tab red_color and the others
 * top_small_title_color. detail opens NewsNotificationDetailActivity and returns its title joined
 * to the body handed to its WebView.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ninecommunity.activity.NewsNotificationActivity;
import com.example.ninecommunity.activity.NewsNotificationDetailActivity;
import com.example.ninecommunity.adapter.CommonAdapter;
import com.example.ninecommunity.view.PullToRefreshView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class NewsNotificationActivityTest extends AppTestCase {

	/**
	 * Reassigned by every open, so the helpers below always read the most recently opened screen.
	 */
	private NewsNotificationActivity screen;

	private NewsNotificationActivity open(int type) {
		screen = open(NewsNotificationActivity.class, new Intent().putExtra("type", type));
		return screen;
	}

	private CommonAdapter rows() {
		return ((PullToRefreshView) screen.findViewById(R.id.refreshView)).getCommonAdapter();
	}

	private String title(int row) {
		return rows().getCurrentItem(row).get("title").toString();
	}

	private String text(int id) {
		return text(screen, id);
	}

	private int colour(int id) {
		return screen.getResources().getColor(id);
	}

	private int colourOf(int id) {
		return ((TextView) screen.findViewById(id)).getCurrentTextColor();
	}

	/** Drags the list down at its top (down) or up at its bottom and lets go. */
	private void pull(boolean down) {
		PullToRefreshListView pull = screen.findViewById(R.id.refreshListView);
		ListView list = pull.getRefreshableView();
		if (down) {
			// Pull-down refresh needs the list at its very top, so scroll up half a height at a
			// time until the first row is first visible and not cut off.
			while (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0) {
				list.scrollListBy(-list.getHeight() / 2);
			}
		} else {
			// Selecting the last row puts the list at its bottom for a pull-up.
			list.setSelection(list.getCount() - 1);
		}
		// Lets the scroll or selection lay out before the touches arrive.
		ShadowLooper.idleMainLooper();
		float y = pull.getHeight() / 2f;
		// A 300 pixel drag in two moves 50 ms apart, all sharing one down time, as a single
		// gesture.
		float dy = down ? 300 : -300;
		long now = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, y + dy / 2, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 50, y + dy, 0));
	}

	@Test
	public void newsPagesByPullingAndItsTabsReloadByDetailType() {
		open(0);
		assertEquals("新闻速递", text(R.id.titlename));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.newsSelectLinear).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.notificationSelectLinear).getVisibility());
		// The first page holds 20 rows; one pull-up adds the last 3, a second finds none and
		// toasts, and pulling down reloads only the first 20.
		waitFor(() -> rows().getCount() == 20);
		assertEquals("校外新闻第23期：区青少年科技节活动", title(0));

		pull(false);
		waitFor(() -> rows().getCount() == 23);
		pull(false);
		waitToast("暂无更多数据");
		assertEquals(23, rows().getCount());
		pull(true);
		waitFor(() -> rows().getCount() == 20);

		screen.findViewById(R.id.inSchoolRelative).performClick();
		waitFor(() -> rows().getCount() == 1);
		assertEquals("校内新闻：秋季运动会圆满结束", title(0));
		assertEquals(colour(R.color.red_color), colourOf(R.id.inSchoolText));
		assertEquals(colour(R.color.top_small_title_color), colourOf(R.id.outSchoolText));
	}

	@Test
	public void noticeTabsAndTheStudyModulesLoadTheirOwnLists() {
		open(1);
		assertEquals("公告通知", text(R.id.titlename));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.notificationSelectLinear).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.newsSelectLinear).getVisibility());
		waitFor(() -> rows().getCount() == 1);
		assertEquals("通知：寒假放假安排", title(0));
		screen.findViewById(R.id.elseRelative).performClick();
		// The list holds one row both before and after the tab changes, so the title prefix shows
		// that the new tab's data arrived.
		waitFor(() -> rows().getCount() == 1 && title(0).startsWith("其他"));
		assertEquals(colour(R.color.red_color), colourOf(R.id.elseText));
		assertEquals(colour(R.color.top_small_title_color), colourOf(R.id.noticeText));

		open(2);
		assertEquals("学习方法", text(R.id.titlename));
		waitFor(() -> rows().getCount() == 1);
		assertEquals("学习方法：如何做好课前预习", title(0));
		open(3);
		assertEquals("学习文章", text(R.id.titlename));
		waitFor(() -> rows().getCount() == 1);
		assertEquals("学习文章：培养孩子的阅读习惯", title(0));
	}

	/** The title and the loaded body of a detail screen opened with the intent. */
	private static String detail(Intent intent) {
		NewsNotificationDetailActivity detail = open(NewsNotificationDetailActivity.class, intent);
		WebView body = detail.findViewById(R.id.detailContent);
		waitFor(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null); // as text: a % or # in it stays
		// Joining with "|" lets one assertEquals check both the title and the body.
		return ((TextView) detail.findViewById(R.id.titlename)).getText() + "|" + shadowOf(body).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void aRowOrABannerOpensTheTitleAndBodyOfItsNews() {
		open(1);
		screen.findViewById(R.id.examRelative).performClick();
		waitFor(() -> rows().getCount() == 1 && title(0).startsWith("考试"));
		ListView list = list(screen);
		list.performItemClick(null, 1, 1); // position 0 is the list's header row
		Intent row = shadowOf(screen).getNextStartedActivity();
		assertEquals(NewsNotificationDetailActivity.class.getName(), row.getComponent().getClassName());
		// These extras come from the notice list on its exam tab and choose what the detail screen
		// loads.
		assertEquals("02", row.getStringExtra("listType"));
		assertEquals("03", row.getStringExtra("detailType"));
		assertEquals("考试：期末考试时间表|<p>期末考试于1月15日至16日进行。</p>", detail(row));

		// A banner is not a list row, so the test builds the intent itself with a newsId and the
		// matching type extras.
		Intent banner = new Intent().putExtra("listType", "01").putExtra("detailType", "01").putExtra("newsId", "n02");
		assertEquals("校外新闻第22期：区青少年科技节活动|<p>本期校外新闻第22期，介绍区青少年科技节的活动安排。</p>", detail(banner));
	}
}
