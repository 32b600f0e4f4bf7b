/*
 * Exercises CollectListActivity for user u1001. It covers edit mode, where per-row and select-all
 * ticks feed the order button's count, booking the ticked courses, and deleting a row from its
 * swipe menu. Results are checked on screen and in StubServer's tables through serverRows.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.ninecommunity.activity.CollectListActivity;

import org.junit.Test;

public class CollectListActivityTest extends MineTestCase {

	@Test
	public void editModeTicksRowsAndBooksThem() {
		logIn("u1001", "13800000001");
		CollectListActivity screen = open(CollectListActivity.class, null);
		waitRows(screen, 2);
		assertEquals("小学数学思维训练", text(row(screen, 0), R.id.collect_sub));
		screen.findViewById(R.id.ensureTextBtn).performClick(); // 编辑全部
		View bar = screen.findViewById(R.id.orderRelative);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// Ticks appear only after the list redraws its rows, so the test waits instead of checking
		// at once.
		waitFor(() -> row(screen, 0).findViewById(R.id.selectImg).getVisibility() == View.VISIBLE);

		Button order = (Button) screen.findViewById(R.id.orderBtn);
		order.performClick();
		// Ordering with nothing ticked only shows a toast.
		waitToast("请选择预约课程");
		row(screen, 1).findViewById(R.id.selectImg).performClick();
		assertEquals("预约(1)", order.getText().toString());
		screen.findViewById(R.id.selectAllImg).performClick(); // 全选
		// Select-all counts both rows, the one already ticked among them, so the count is 2, not
		// 3.
		assertEquals("预约(2)", order.getText().toString());
		order.performClick();
		waitToast("申请预约成功!");
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals("预约", order.getText().toString());
		// The two bookings are now stored on the server, making six order rows for u1001.
		assertEquals(6, serverRows("orders", "u1001"));
		waitRows(screen, 2);
		screen.findViewById(R.id.ensureTextBtn).performClick();
		screen.findViewById(R.id.selectAllImg).performClick(); // one tap on 全选 ticks every row again
		assertEquals("预约(2)", order.getText().toString());
		ImageView selectAll = screen.findViewById(R.id.selectAllImg);
		assertEquals(R.drawable.select, shadowOf(selectAll.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void swipingARowOffersDeleteWhichRemovesItOnceConfirmed() {
		logIn("u1001", "13800000001");
		CollectListActivity screen = open(CollectListActivity.class, null);
		waitRows(screen, 2);
		ListView list = list(screen);
		// The swipe menu is the row's second child and is hidden until the swipe.
		ViewGroup menu = (ViewGroup) ((ViewGroup) row(screen, 0)).getChildAt(1);
		swipeLeft(list, row(screen, 0));
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals("删除", ((android.widget.TextView) menu.getChildAt(0)).getText().toString());
		menu.getChildAt(0).performClick();
		// Nothing is removed until the dialog is confirmed.
		confirm("确定要删除吗");
		waitToast("删除成功");
		waitRows(screen, 1);
		assertEquals("初中英语阅读", text(row(screen, 0), R.id.collect_sub));
		// One collection row is left on the server as well as on screen.
		assertEquals(1, serverRows("collections", "u1001"));
	}
}
