/*
 * Checks the homework list and its detail screen: rows show title, date and a subject icon, a row
 * tap yields the intent for the detail, and tapping the detail icon signs the homework. In the
 * first test, row 0 starts with chinese_1 and shows chinese_0 once signed. Signing must happen
 * before the list is reopened, because the reopened list's icon is the proof that the signature
 * was stored. The second test logs in another user to show the list holds only that user's
 * homework.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.example.ninecommunity.activity.HomeWorkActivity;
import com.example.ninecommunity.activity.HomeWorkDetailActivity;

import org.junit.Test;

public class HomeWorkTest extends SchoolTestCase {

	@Test
	public void rowOpensItsDetailWhoseIconSignsTheHomework() {
		logIn("u1001", "13800000001");
		HomeWorkActivity list = open(HomeWorkActivity.class, null);
		waitForRows(list, 3);
		View row = row(list, 0);
		assertEquals("语文老师布置作业", text(row, R.id.workTitle));
		assertEquals("2026-11-20", text(row, R.id.workTime));
		assertEquals(R.drawable.chinese_1, image(row, R.id.workIcon));
		assertEquals(R.drawable.math_0, image(row(list, 1), R.id.workIcon));

		// tapRow hands back the intent instead of starting the screen, so the detail is opened by
		// hand with that same intent to keep its extras.
		Intent intent = tapRow(list, 0);
		assertEquals(HomeWorkDetailActivity.class.getName(), intent.getComponent().getClassName());
		HomeWorkDetailActivity detail = open(HomeWorkDetailActivity.class, intent);
		// The content fills in after the detail's load finishes, so the test waits for any text
		// first; the assertion trims, so only surrounding whitespace may differ.
		waitFor(() -> text(detail, R.id.detailContent).length() > 0);
		assertEquals("背诵静夜思，并默写一遍。", text(detail, R.id.detailContent).trim());
		assertEquals("语文作业", text(detail, R.id.titlename));
		assertEquals("作业已完成?请确认签字", text(detail, R.id.detailStatus));
		assertEquals(R.drawable.message_1, image(detail.getWindow().getDecorView(), R.id.detailMsg));

		detail.findViewById(R.id.detailIcon).performClick();
		// Signing is done once the status reads 已签字; both the icon and the message drawable then
		// switch from their _1 variants to their _0 variants.
		waitFor(() -> "已签字".equals(text(detail, R.id.detailStatus)));
		assertEquals(R.drawable.chinese_0, image(detail.getWindow().getDecorView(), R.id.detailIcon));
		assertEquals(R.drawable.message_0, image(detail.getWindow().getDecorView(), R.id.detailMsg));

		HomeWorkActivity again = open(HomeWorkActivity.class, null);
		waitForRows(again, 3);
		assertEquals(R.drawable.chinese_0, image(row(again, 0), R.id.workIcon));
	}

	@Test
	public void eachUserSeesOnlyTheirOwnHomework() {
		logIn("u1002", "13800000002");
		HomeWorkActivity list = open(HomeWorkActivity.class, null);
		waitForRows(list, 1);
		// Counting after the wait makes any extra row from another user's homework fail the test.
		assertEquals(1, rows(list));
		assertEquals("物理老师布置作业", text(row(list, 0), R.id.workTitle));
	}
}
