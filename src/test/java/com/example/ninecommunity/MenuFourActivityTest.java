/*
 * Checks that each entry of the fourth menu leads to login while logged out and to its own screen
 * once logged in, and that the nickname shows the stored login name. ENTRIES and SCREENS are
 * parallel arrays: the view at index i must start the activity at index i, so both must change
 * together.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;

import com.example.ninecommunity.activity.CollectListActivity;
import com.example.ninecommunity.activity.CourseListActivity;
import com.example.ninecommunity.activity.InputMoneyActivity;
import com.example.ninecommunity.activity.MenuFourActivity;
import com.example.ninecommunity.activity.OrderListActivity;
import com.example.ninecommunity.activity.ResultStatisticsActivity;
import com.example.ninecommunity.activity.SettingActivity;
import com.example.ninecommunity.activity.StudentInfoActivity;
import com.example.ninecommunity.activity.WalletActivity;
import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.base.util.SharePreferenceUtil;

import org.junit.Test;

public class MenuFourActivityTest extends MineTestCase {

	private static final int[] ENTRIES = {R.id.collectLinear, R.id.orderLinear, R.id.walletLinear, R.id.oneRelative,
			R.id.twoRelative, R.id.threeRelative, R.id.fourRelative, R.id.fiveRelative};
	private static final Class<?>[] SCREENS = {CollectListActivity.class, OrderListActivity.class,
			WalletActivity.class, StudentInfoActivity.class, CourseListActivity.class,
			ResultStatisticsActivity.class, InputMoneyActivity.class, SettingActivity.class};

	@Test
	public void entriesOpenLoginWhileLoggedOutAndTheirScreensOnceLoggedIn() {
		MenuFourActivity menu = open(MenuFourActivity.class, null);
		// Logged out, every entry, whatever its target, must start LoginActivity.
		for (int entry : ENTRIES) {
			menu.findViewById(entry).performClick();
			assertStarted(menu, LoginActivity.class);
		}
		logIn("u1001", "13800000001");
		SharePreferenceUtil.getInstance().setLoginUserName("张妈妈");
		// A fresh menu is opened so it reads the login state and the user name set just above.
		menu = open(MenuFourActivity.class, null);
		assertEquals("张妈妈", text(menu, R.id.nickText));
		for (int i = 0; i < ENTRIES.length; i++) {
			menu.findViewById(ENTRIES[i]).performClick();
			assertStarted(menu, SCREENS[i]);
		}
	}
}
