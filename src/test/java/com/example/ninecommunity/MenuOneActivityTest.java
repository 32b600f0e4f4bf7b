/*
 * Tests the home menu screen. Two banner sliders load their lists and show one dot per page, the
 * top slider's timer pages forward while the bottom one stays put, and banner taps open news or
 * course details with extras from the shown item. The first city from the city list is stored
 * unless a city is stored already. open() waits for three top dots and two bottom dots, which
 * every banner check needs first. Other tests check that the top timer thread ends with the screen
 * and that training and homework need a login.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ninecommunity.activity.CitySelectActivity;
import com.example.ninecommunity.activity.HomeWorkActivity;
import com.example.ninecommunity.activity.MenuOneActivity;
import com.example.ninecommunity.activity.NewsNotificationActivity;
import com.example.ninecommunity.activity.NewsNotificationDetailActivity;
import com.example.ninecommunity.activity.RecommendDetailActivity;
import com.example.ninecommunity.activity.SearchActivity;
import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.base.common.SerializableMap;
import com.example.ninecommunity.base.util.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

public class MenuOneActivityTest extends AppTestCase {

	private MenuOneActivity menu;

	/** Opens the screen and waits for both banner lists. */
	private void open() {
		menu = open(MenuOneActivity.class, null);
		waitFor(() -> dots(R.id.topAdView).getChildCount() == 3 && dots(R.id.bottomAdView).getChildCount() == 2);
	}

	private ViewGroup dots(int adViewId) {
		return menu.findViewById(adViewId).findViewById(R.id.viewGroup);
	}

	/**
	 * The city list answer comes after the screen opens, so tests poll until a city ID has been
	 * written.
	 */
	private static boolean cityStored() {
		return !SharePreferenceUtil.getInstance().getCityID().isEmpty();
	}

	private static int dot(ViewGroup dots, int i) {
		// Returns the resource the dot's background was created from, so lit and unlit dots
		// compare against guide_dot_white and guide_dot_black.
		return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
	}

	/** Taps the banner page now shown and returns the intent it starts. */
	private Intent tapBanner(int adViewId) {
		GalleryViewPager pager = menu.findViewById(adViewId).findViewById(R.id.viewpage);
		((View) pager.mCurrentView.getParent()).performClick();
		// getNextStartedActivity returns and removes the intent, so each banner tap is read on its
		// own.
		return shadowOf(menu).getNextStartedActivity();
	}

	private Intent tap(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void bannersLoadAdvanceAndOpenTheirDetailsAndTheFirstCityIsStored() {
		open();
		waitFor(MenuOneActivityTest::cityStored);
		// the bottom banners have no timer, so their first dot stays lit
		assertEquals(R.drawable.guide_dot_white, dot(dots(R.id.bottomAdView), 0));
		assertEquals(R.drawable.guide_dot_black, dot(dots(R.id.bottomAdView), 1));
		assertEquals("上海", ((TextView) menu.findViewById(R.id.addressText)).getText().toString());
		assertEquals("上海", SharePreferenceUtil.getInstance().getCityName());
		assertEquals("shanghai", SharePreferenceUtil.getInstance().getCityID());
		assertEquals("01", SharePreferenceUtil.getInstance().getIsShowDuJiao());

		// the top banners' timer moves the pages on (first after one second, then every five)
		GalleryViewPager pager = menu.findViewById(R.id.topAdView).findViewById(R.id.viewpage);
		waitFor(() -> pager.getCurrentItem() > 0);
		// The page is read once after the wait, so the dot and newsId checks use the same page:
		// page 1 means dot 1 white, dot 0 black and newsId n02.
		int page = pager.getCurrentItem();
		assertEquals(R.drawable.guide_dot_white, dot(dots(R.id.topAdView), page));
		assertEquals(R.drawable.guide_dot_black, dot(dots(R.id.topAdView), 0));
		Intent news = tapBanner(R.id.topAdView);
		assertEquals(NewsNotificationDetailActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("n0" + (page + 1), news.getStringExtra("newsId"));

		Intent course = tapBanner(R.id.bottomAdView);
		assertEquals(RecommendDetailActivity.class.getName(), course.getComponent().getClassName());
		assertEquals(3, course.getIntExtra("type", 0));
		assertEquals("c01", ((SerializableMap) course.getSerializableExtra("map")).getMap().get("courseId"));
		// Joining the three extras into one string lets a single assertion cover schoolId,
		// courseNum and classType.
		assertEquals("st01 k02 02", course.getStringExtra("schoolId") + " " + course.getStringExtra("courseNum")
				+ " " + course.getStringExtra("classType"));
	}

	@Test
	public void theTopBannersTimerEndsWithTheScreen() {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<MenuOneActivity> screen = Robolectric.buildActivity(MenuOneActivity.class).setup();
		menu = screen.get();
		waitFor(() -> dots(R.id.topAdView).getChildCount() == 3);
		// Threads alive before setup are removed and only those named Timer- are kept, the default
		// name java.util.Timer gives its thread, so exactly one new timer must belong to the
		// screen.
		List<Thread> timers = new ArrayList<Thread>(Thread.getAllStackTraces().keySet());
		timers.removeAll(before);
		timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
		assertEquals(1, timers.size());
		screen.pause().stop().destroy();
		// Destroying the screen must end the timer thread; a timer left running would keep paging
		// a dead screen.
		waitFor(() -> !timers.get(0).isAlive());
	}

	@Test
	public void aStoredCityIsKept() {
		SharePreferenceUtil.getInstance().setCityID("nanjing");
		SharePreferenceUtil.getInstance().setCityName("南京");
		open();
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end); // time for a city list answer, if one was asked
		// Both the address text and the preferences keep 南京, so a stored city is not replaced by
		// the list's first city.
		assertEquals("南京", ((TextView) menu.findViewById(R.id.addressText)).getText().toString());
		assertEquals("nanjing", SharePreferenceUtil.getInstance().getCityID());
	}

	@Test
	public void entriesOpenTheirScreensAndTrainingAndHomeworkAskForALogin() {
		open();
		waitFor(MenuOneActivityTest::cityStored);
		Intent news = tap(R.id.moduleNewView);
		assertEquals(NewsNotificationActivity.class.getName(), news.getComponent().getClassName());
		assertEquals(0, news.getIntExtra("type", -1));
		assertEquals(1, tap(R.id.moduleNotiView).getIntExtra("type", -1));
		// Before login, training and homework lead to LoginActivity, while news, notifications and
		// the city picker open directly.
		assertEquals(LoginActivity.class.getName(), tap(R.id.moduleTrainView).getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), tap(R.id.moduleHomeworkView).getComponent().getClassName());
		assertEquals(CitySelectActivity.class.getName(), tap(R.id.addressLinear).getComponent().getClassName());

		logIn("u1001", "13800000001");
		// The same menu stays open across logIn, so these taps show that login state is read at
		// tap time and not when the screen starts.
		Intent search = tap(R.id.moduleTrainView);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertTrue(search.getBooleanExtra("hotList", false));
		assertEquals(HomeWorkActivity.class.getName(), tap(R.id.moduleHomeworkView).getComponent().getClassName());
	}
}
