/*
 * Tests the second menu's entries. The four text rows open the news list with types 0 to 3 in row
 * order, and the four image entries lead to login until the user logs in. After login, homework
 * and messages open their screens, and the two test entries open the test result list with
 * LEVEL_TYPE and UNIT_TYPE.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.ninecommunity.activity.HomeWorkActivity;
import com.example.ninecommunity.activity.InteractMessageActivity;
import com.example.ninecommunity.activity.MenuTwoActivity;
import com.example.ninecommunity.activity.NewsNotificationActivity;
import com.example.ninecommunity.activity.TestResultListActivity;
import com.example.ninecommunity.activity.basic.LoginActivity;

import org.junit.Test;

public class MenuTwoActivityTest extends SchoolTestCase {

	private MenuTwoActivity menu;

	private Intent tap(int id) {
		menu.findViewById(id).performClick();
		// Returns and removes the started intent, so each check sees only the activity its own tap
		// started.
		return shadowOf(menu).getNextStartedActivity();
	}

	private static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void rowsOpenTheNewsTypesAndImagesNeedALogin() {
		menu = open(MenuTwoActivity.class, null);
		int[] rows = {R.id.newsLinear, R.id.notiLinear, R.id.studyWayLinear, R.id.studyArticleLinear};
		// The loop index is the expected type: newsLinear 0, notiLinear 1, studyWayLinear 2,
		// studyArticleLinear 3, so reordering the array changes what each row must send.
		for (int type = 0; type < rows.length; type++) {
			Intent intent = tap(rows[type]);
			assertEquals(NewsNotificationActivity.class.getName(), target(intent));
			assertEquals(type, intent.getIntExtra("type", -1));
		}
		int[] images = {R.id.homeworkImg, R.id.messageImg, R.id.leveltestImg, R.id.unittestImg};
		for (int id : images) {
			assertEquals(LoginActivity.class.getName(), target(tap(id)));
		}

		// The same menu stays open across logIn, so the image taps read the login state at tap
		// time.
		logIn("u1001", "13800000001");
		assertEquals(HomeWorkActivity.class.getName(), target(tap(R.id.homeworkImg)));
		assertEquals(InteractMessageActivity.class.getName(), target(tap(R.id.messageImg)));
		Intent level = tap(R.id.leveltestImg);
		assertEquals(TestResultListActivity.class.getName(), target(level));
		assertEquals(TestResultListActivity.LEVEL_TYPE, level.getIntExtra("type", -1));
		Intent unit = tap(R.id.unittestImg);
		assertEquals(TestResultListActivity.class.getName(), target(unit));
		assertEquals(TestResultListActivity.UNIT_TYPE, unit.getIntExtra("type", -1));
	}
}
