/*
 * Checks CitySelectActivity against the cities StubServer serves: row order and letter headers,
 * the SideBar jump, what the confirm dialog stores in preferences, and a bar touch with no cities
 * loaded. open waits until the list has an adapter, because rows can only be read after that.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ninecommunity.activity.CitySelectActivity;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.example.ninecommunity.view.SideBar;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

public class CitySelectActivityTest extends AppTestCase {

	private CitySelectActivity screen;
	private ListView list;

	private void open() {
		screen = open(CitySelectActivity.class, null);
		list = screen.findViewById(R.id.country_lvcountry);
		waitFor(() -> list.getAdapter() != null);
	}

	/** Taps a city row and answers the question with the given button. */
	private AlertDialog pick(int position, int button) {
		// Calls the item listener directly, with no row view; the dialog it shows is then answered
		// by button.
		list.performItemClick(null, position, position);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Runs the work the button posts, so stored preferences and finishing can be checked right
		// after.
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	@Test
	public void citiesAreGroupedByLetterAndTheSideBarJumpsToALetter() {
		open();
		String[] names = {"北京", "广州", "杭州", "南京", "上海", "武汉"};
		String letters = "BGHNSW";
		for (int i = 0; i < names.length; i++) {
			// A null convert view makes the adapter build every row fresh, so no header state is
			// reused.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			TextView header = row.findViewById(R.id.catalog);
			assertEquals(View.VISIBLE, header.getVisibility());
			// Each of the six names has its own letter, so every row is the first of its group and
			// shows a header.
			assertEquals(String.valueOf(letters.charAt(i)), header.getText().toString());
		}

		SideBar sideBar = screen.findViewById(R.id.sidebar);
		// Aims at the middle of a band so that float rounding can't land on a neighbouring letter;
		// 13.5/27 of the height maps to index 13.
		float n = sideBar.getHeight() * 13.5f / 27; // N is the 14th of A-Z and #
		long now = SystemClock.uptimeMillis();
		sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, n, 0));
		ShadowLooper.idleMainLooper();
		// Row 3 is the first city under N, so the sidebar jump selects it.
		assertEquals(3, list.getSelectedItemPosition());
	}

	@Test
	public void confirmingStoresTheCityAndCancellingStoresNothing() {
		open();
		AlertDialog dialog = pick(3, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("确定要设置城市为南京?", shadowOf(dialog).getMessage().toString());
		// Cancelling stores nothing, and the city id keeps its empty default.
		assertEquals("", SharePreferenceUtil.getInstance().getCityID());
		assertFalse(screen.isFinishing());

		pick(3, DialogInterface.BUTTON_POSITIVE);
		assertEquals("nanjing", SharePreferenceUtil.getInstance().getCityID());
		assertEquals("南京", SharePreferenceUtil.getInstance().getCityName());
		assertEquals("02", SharePreferenceUtil.getInstance().getIsShowDuJiao());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theSideBarDoesNothingWhileNoCityIsListed() throws Exception {
		// The served table is emptied before the screen loads, so the list receives no cities.
		JSONArray cities = StubServer.table("cities");
		while (cities.length() > 0) {
			cities.remove(0);
		}
		screen = open(CitySelectActivity.class, null);
		SideBar sideBar = screen.findViewById(R.id.sidebar);
		// The bar's bands come from its height, so the touch waits for layout.
		waitFor(() -> sideBar.getHeight() > 0);
		long now = SystemClock.uptimeMillis();
		sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// With no cities no adapter is set, and the touch must leave it so without failing.
		assertNull(((ListView) screen.findViewById(R.id.country_lvcountry)).getAdapter());
	}
}
