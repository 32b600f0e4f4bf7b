/*
 * Exercises the teacher message list and the conversation screen. A teacher row opens a chat that
 * shows twenty messages oldest first, a pull-down on its refresh view adds older ones above, and
 * the send button refuses empty text, then appends and stores the message. pullDown brings the
 * list to its top and feeds a synthetic down, move and up sequence to the refresh view. bubble
 * reads one row and requires exactly one of the teacher and parent layouts to be visible. The send
 * test builds the chat's intent by hand, with a SerializableMap holding only teacherType.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.ninecommunity.activity.InteractDetailListActivity;
import com.example.ninecommunity.activity.InteractMessageActivity;
import com.example.ninecommunity.base.common.SerializableMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

public class InteractMessageTest extends SchoolTestCase {

	/** Drags the conversation down from its top. */
	private static void pullDown(InteractDetailListActivity chat) {
		ListView list = list(chat);
		list.setSelection(0); // the first row below the list's header
		ShadowLooper.idleMainLooper();
		// Scrolling back by a full list height after the selection removes any partial offset;
		// idling the main looper after each step runs the queued layout work before the touch
		// starts.
		list.scrollListBy(-list.getHeight());
		ShadowLooper.idleMainLooper();
		View pull = chat.findViewById(R.id.refreshListView);
		// All three events share one down time; y goes 100, 300, 400 at x 100, so the finger drags
		// 300 pixels down from where it pressed.
		long t = SystemClock.uptimeMillis();
		for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300},
				{MotionEvent.ACTION_UP, 400}}) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
		}
	}

	private static String bubble(InteractDetailListActivity chat, int position) {
		View row = row(chat, position);
		boolean teacher = row.findViewById(R.id.teacherLinear).getVisibility() == View.VISIBLE;
		// The assertion makes bubble fail when both sides or neither side show, so a row cannot
		// count as teacher and parent at once.
		assertEquals(teacher ? View.GONE : View.VISIBLE, row.findViewById(R.id.parentLinear).getVisibility());
		return (teacher ? "teacher: " + text(row, R.id.teacherContent) : "parent: " + text(row, R.id.parentContent));
	}

	@Test
	public void teacherRowOpensTheConversationNewestLastAndPullingLoadsOlder() {
		logIn("u1001", "13800000001");
		InteractMessageActivity teachers = open(InteractMessageActivity.class, null);
		waitForRows(teachers, 2);
		View row = row(teachers, 0);
		assertEquals("数学老师", text(row, R.id.workTitle));
		assertEquals("第21页已订正", text(row, R.id.workContent));
		assertEquals("2026-11-21 20:00:00", text(row, R.id.workTime));
		assertEquals("语文老师", text(row(teachers, 1), R.id.workTitle));

		InteractDetailListActivity chat = open(InteractDetailListActivity.class, tapRow(teachers, 0));
		assertEquals("数学老师", text(chat, R.id.titlename));
		// Twenty rows is the first load; after the pull, 22 rows means two older messages were put
		// in front, which moves 练习册第3页请订正 from position 0 to position 2.
		waitForRows(chat, 20);
		assertEquals("teacher: 练习册第3页请订正", bubble(chat, 0));
		assertEquals("teacher: 练习册第21页请订正", bubble(chat, 18));
		assertEquals("parent: 第21页已订正", bubble(chat, 19));

		pullDown(chat);
		waitForRows(chat, 22);
		assertEquals("teacher: 练习册第1页请订正", bubble(chat, 0));
		assertEquals("parent: 第1页已订正", bubble(chat, 1));
		assertEquals("teacher: 练习册第3页请订正", bubble(chat, 2));
		assertEquals("parent: 第21页已订正", bubble(chat, 21));
	}

	@Test
	public void sendingNeedsTextThenStoresAndAppendsIt() {
		logIn("u1001", "13800000001");
		SerializableMap map = new SerializableMap();
		// Collections.singletonMap is immutable, so it is copied into a HashMap before it goes
		// into the SerializableMap the screen receives.
		map.setMap(new HashMap<String, Object>(Collections.singletonMap("teacherType", "01")));
		Intent intent = new Intent().putExtra("map", map);
		InteractDetailListActivity chat = open(InteractDetailListActivity.class, intent);
		waitForRows(chat, 2);
		chat.findViewById(R.id.sendBtn).performClick();
		assertEquals("留言内容不能为空", ShadowToast.getTextOfLatestToast());

		EditText input = chat.findViewById(R.id.inputEdit);
		// The & in the message checks that the text comes back unchanged, both in the appended row
		// and after the screen is reopened.
		input.setText("好的 & 明天见");
		chat.findViewById(R.id.sendBtn).performClick();
		waitForRows(chat, 3);
		// A successful send clears the input, so an empty input here also shows that the send went
		// through before the row check.
		assertEquals("", input.getText().toString());
		assertEquals("parent: 好的 & 明天见", bubble(chat, 2));

		// Reopening with the same intent reloads the conversation, so the third row there proves
		// the message was stored and not only appended on screen.
		InteractDetailListActivity again = open(InteractDetailListActivity.class, intent);
		waitForRows(again, 3);
		assertEquals("parent: 好的 & 明天见", bubble(again, 2));
	}
}
