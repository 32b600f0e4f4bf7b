/*
 * Gives the mine tab's tests shared steps on top of AppTestCase's waitFor and list helpers: each
 * helper either polls until the UI reaches a state or drives views directly. The list helpers
 * assume one header row at list position 0, so data row i sits at position i + 1, matching the
 * minus one in waitRows. confirm and waitPasswordDialog read Robolectric's latest-dialog shadows,
 * so they only ever see the most recently created dialog. serverRows and assertStarted check
 * results away from the views, in StubServer's tables and in the next started activity.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.example.ninecommunity.view.PasswordDialog;

import org.json.JSONException;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Helpers of the mine tab's tests: lists, dialogs and the pay password keypad. */
public abstract class MineTestCase extends AppTestCase {

	/** Waits until the list holds that many rows (its header row not counted). */
	static void waitRows(Activity activity, int rows) {
		// The adapter count includes the header, so with rows = 2 this waits for a count of 3.
		waitFor(() -> list(activity).getAdapter().getCount() - 1 == rows);
	}

	/** The shown view of row i, scrolled into view and laid out. */
	static View row(Activity activity, int i) {
		ListView list = list(activity);
		int position = i + 1;
		// Jump only when the row is off screen; getChildAt below is indexed from the first visible
		// position, e.g. i = 4 with position 3 first visible gives child 2.
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.setSelection(position);
		}
		// setSelection only requests a layout, so the child index is safe to compute once the
		// layout has run and the row falls within the visible range.
		waitFor(() -> !list.isLayoutRequested() && position >= list.getFirstVisiblePosition()
				&& position <= list.getLastVisiblePosition());
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Waits for the confirm dialog with that message and confirms it. */
	static void confirm(String message) {
		// The dialog may appear only after asynchronous work, so this polls until the latest alert
		// shows exactly this message before tapping its positive button.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Waits for a pay password dialog other than the given one and returns it. */
	static PasswordDialog waitPasswordDialog(Dialog notThis) {
		// Passing the dialog just used makes this wait for the next one, e.g. after a wrong
		// password; pass null for the first.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog
				&& ShadowDialog.getLatestDialog() != notThis && ShadowDialog.getLatestDialog().isShowing());
		return (PasswordDialog) ShadowDialog.getLatestDialog();
	}

	/** Types the digits on the dialog's keypad (keys 1-9, blank, 0, delete). */
	static void type(PasswordDialog dialog, String digits) {
		GridView keys = (GridView) dialog.findViewById(R.id.gv_keybord);
		for (char c : digits.toCharArray()) {
			// Maps '1'..'9' to keys 0..8 and '0' to key 10, skipping the blank key at 9; e.g.
			// "123456" taps positions 0 to 5.
			int position = c == '0' ? 10 : c - '1';
			keys.performItemClick(null, position, position);
		}
	}

	/** Drags a row of the list from right to left, as a finger would. */
	static void swipeLeft(ListView list, View row) {
		// Press near the right edge at the row's vertical centre, move to half the width, and
		// release at x = 10, with event times of 0, 10 and 20 ms.
		float y = row.getTop() + row.getHeight() / 2f;
		float x = list.getWidth() - 10;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x / 2, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y, 0));
	}

	/** How many rows of the stand-in server's table belong to the user. */
	static int serverRows(String table, String userId) {
		try {
			return StubServer.rowsOf(table, userId).length();
		} catch (JSONException e) {
			// A JSONException means the table could not be read, so it fails the test without
			// every caller declaring it.
			throw new AssertionError(e);
		}
	}

	static void assertStarted(Activity from, Class<?> screen) {
		// Robolectric's getNextStartedActivity removes the intent it returns, so a second call
		// checks the next start.
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}
}
