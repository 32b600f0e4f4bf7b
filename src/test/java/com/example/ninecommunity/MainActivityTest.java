/*
 * Covers the main screen. Its four radio buttons switch tab host tabs and recolour their text. The
 * fourth tab sends a logged-out user to login and leaves the first tab selected. A logged-in start
 * loads the school list into MyApplication, and location fixes show up as toasts. tapTab clicks a
 * button and returns the tab tag current at that moment, and colourOf reads the button's text
 * colour, so tab checks compare against string and colour resources. One test starts the school
 * list query directly and forces a garbage collection before the answer reaches the main thread.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.widget.RadioButton;

import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.base.util.DataRequestUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

	private MainActivity main;

	private String tapTab(int buttonId) {
		main.findViewById(buttonId).performClick();
		return main.getTabHost().getCurrentTabTag();
	}

	private int colourOf(int buttonId) {
		return ((RadioButton) main.findViewById(buttonId)).getCurrentTextColor();
	}

	@Test
	public void radioButtonsSwitchTabsAndRecolourTheButtons() {
		main = open(MainActivity.class, null);
		int pressed = main.getResources().getColor(R.color.main_bar_text_press_color);
		int normal = main.getResources().getColor(R.color.main_bar_text_normal_color);
		assertEquals(main.getString(R.string.first_tab_host), main.getTabHost().getCurrentTabTag());

		assertEquals(main.getString(R.string.second_tab_host), tapTab(R.id.second_radio_btn));
		assertEquals(pressed, colourOf(R.id.second_radio_btn));
		// Only the newly pressed button takes the pressed colour; the one pressed before goes back
		// to normal.
		assertEquals(normal, colourOf(R.id.first_radio_btn));
		assertEquals(main.getString(R.string.three_tab_host), tapTab(R.id.three_radio_btn));
		assertEquals(pressed, colourOf(R.id.three_radio_btn));
		assertEquals(main.getString(R.string.first_tab_host), tapTab(R.id.first_radio_btn));
		assertEquals(normal, colourOf(R.id.three_radio_btn));
	}

	@Test
	public void fourthTabOpensLoginWhileLoggedOut() {
		main = open(MainActivity.class, null);
		// A second tap must again start login and leave the first tab checked, so the first
		// refusal leaves no state that lets the tab open.
		for (int tap = 0; tap < 2; tap++) {
			assertEquals(main.getString(R.string.first_tab_host), tapTab(R.id.four_radio_btn));
			assertEquals(LoginActivity.class.getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			// A null here means each tap started exactly one activity.
			assertNull(shadowOf(main).getNextStartedActivity());
			assertTrue(((RadioButton) main.findViewById(R.id.first_radio_btn)).isChecked());
		}
	}

	@Test
	public void loggedInTheFourthTabSwitchesAndTheSchoolListLoads() {
		logIn("u1001", "13800000001");
		main = open(MainActivity.class, null);
		// The school list arrives after the screen opens, so the test waits until schoolIds is
		// filled before reading it.
		waitFor(() -> MyApplication.getInstance().schoolIds != null);
		assertArrayEquals(new String[] {"s01", "s02", "s03"}, MyApplication.getInstance().schoolIds);
		assertEquals("育才中学", MyApplication.getInstance().schoolNames[1]);

		assertEquals(main.getString(R.string.four_tab_host), tapTab(R.id.four_radio_btn));
		// Logged in, the fourth tab switches without starting any activity.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void anAnswerSurvivesAGarbageCollectionBeforeTheMainThreadTakesIt() throws Exception {
		logIn("u1001", "13800000001");
		// The callback does nothing, so only MyApplication's fields show the result. The
		// one-second sleep lets the answer arrive, and the gc runs before the main thread handles
		// it, so the answer must still be strongly held at that point.
		DataRequestUtil.querySchoolList(RuntimeEnvironment.getApplication(), content -> { });
		Thread.sleep(1000);
		System.gc();
		waitFor(() -> MyApplication.getInstance().schoolIds != null);
	}

	@Test
	public void eachLocationFixIsShownInAToastOnceTheUserGrantsLocation() {
		// The permission and an enabled GPS provider are set before the screen opens, so the
		// simulated fixes come after both are in place.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		bindCommunityService();
		LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		main = open(MainActivity.class, null);

		// The toast joins its values with no separators, and floats print with one decimal: 30f
		// shows as 30.0 and 90f as 90.0.
		assertEquals("经度：121.5纬度：31.2radius：30.0direction：90.0", toastOfFix(locations, 121.5, 31.2, 30f, 90f));
		assertEquals("经度：116.4纬度：39.9radius：12.5direction：270.0", toastOfFix(locations, 116.4, 39.9, 12.5f, 270f));
	}

	/**
	 * Builds a GPS fix, delivers it through the shadow location manager and idles the main looper
	 * so the toast exists before its text is read.
	 */
	private static String toastOfFix(LocationManager locations, double longitude, double latitude, float accuracy, float bearing) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(longitude);
		fix.setLatitude(latitude);
		fix.setAccuracy(accuracy);
		fix.setBearing(bearing);
		shadowOf(locations).simulateLocation(fix);
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}
}
