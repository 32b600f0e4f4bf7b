/*
 * Checks the settings screen of a logged-in user row by row: which activity each row starts, the
 * cache and update messages, and that logging out clears the login and finishes the screen. A
 * second test checks that the about page renders the server's HTML.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.example.ninecommunity.activity.AboutUsActivity;
import com.example.ninecommunity.activity.SettingActivity;
import com.example.ninecommunity.activity.basic.ChangePwdActivity;
import com.example.ninecommunity.activity.basic.LoginActivity;
import com.example.ninecommunity.base.util.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SettingActivityTest extends AccountTestCase {

	@Test
	public void rowsOpenPasswordAndAboutUsClearCacheCheckForUpdatesAndLogOut() {
		logIn("u1001", "13800000001");
		SettingActivity setting = open(SettingActivity.class, null);
		tap(setting, R.id.oneRelative);
		// peek leaves the intent queued, so the next line reads the same one.
		assertEquals(ChangePwdActivity.class.getName(), classOf(shadowOf(setting).peekNextStartedActivity()));
		// The default is true, so this fails unless the extra is set to false.
		assertFalse(shadowOf(setting).getNextStartedActivity().getBooleanExtra("isChangePayPwd", true));
		// The cache row's result is compared with its toast text.
		assertEquals("缓存清理成功", tap(setting, R.id.threeRelative));
		tap(setting, R.id.fourRelative);
		// The update check is seen through the first log line under this tag.
		assertEquals("no update", ShadowLog.getLogsForTag("UmengUpdateAgent").get(0).msg);
		tap(setting, R.id.fiveRelative);
		assertEquals(AboutUsActivity.class.getName(), classOf(shadowOf(setting).getNextStartedActivity()));

		tap(setting, R.id.outBtn);
		assertEquals(LoginActivity.class.getName(), classOf(shadowOf(setting).getNextStartedActivity()));
		assertFalse(SharePreferenceUtil.getInstance().isLogined());
		assertTrue(setting.isFinishing());
	}

	@Test
	public void aboutUsShowsTheServersDescriptionAsHtml() {
		AboutUsActivity about = open(AboutUsActivity.class, null);
		TextView info = about.findViewById(R.id.detailInfo);
		// The text arrives after the server answers, so the test waits for it.
		waitFor(() -> info.getText().length() > 0);
		String text = info.getText().toString();
		assertTrue(text, text.startsWith("关于我们\n") && text.contains("课程的查询、预约和支付。"));
		// No '<' left and exactly one StyleSpan show that the markup was parsed into one styled
		// element.
		assertFalse(text.contains("<"));
		assertEquals(1, ((Spanned) info.getText()).getSpans(0, text.length(), StyleSpan.class).length);
	}
}
