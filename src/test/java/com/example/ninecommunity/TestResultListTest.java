/*
 * Opens the level-test results list as a logged-in user and checks that row 1 shows its subject,
 * term and scores. Both the title button and a row tap must start AddTestResultActivity with
 * LEVEL_TYPE; the row tap also passes the row's record.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.ninecommunity.activity.AddTestResultActivity;
import com.example.ninecommunity.activity.TestResultListActivity;
import com.example.ninecommunity.base.common.SerializableMap;

import org.junit.Test;

public class TestResultListTest extends SchoolTestCase {

	@Test
	public void levelRowsShowTermAndSubjectNamesAndOpenTheirEdit() {
		logIn("u1001", "13800000001");
		TestResultListActivity list = open(TestResultListActivity.class,
				new Intent().putExtra("type", TestResultListActivity.LEVEL_TYPE));
		// The list loads from the server, so three rows must arrive first.
		waitForRows(list, 3);
		assertEquals("水平测试成绩", text(list, R.id.titlename));
		View row = row(list, 1);
		// The eight texts are joined by spaces so that one assertion covers all of the row's
		// fields in order.
		assertEquals("数学 学期 一年级上学期 2026-01-16 88 80 8 41", String.join(" ", text(row, R.id.result_sub),
				text(row, R.id.result_type_hint), text(row, R.id.result_type), text(row, R.id.result_time),
				text(row, R.id.result_cj), text(row, R.id.result_bjpj), text(row, R.id.result_bnpm),
				text(row, R.id.result_nnpm)));
		list.findViewById(R.id.titleEnsure).performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals(AddTestResultActivity.class.getName(), add.getComponent().getClassName());
		// -1 is the default so that a missing extra fails.
		assertEquals(TestResultListActivity.LEVEL_TYPE, add.getIntExtra("type", -1));

		Intent edit = tapRow(list, 1);
		assertEquals(AddTestResultActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(TestResultListActivity.LEVEL_TYPE, edit.getIntExtra("type", -1));
		assertEquals("lt02", ((SerializableMap) edit.getSerializableExtra("map")).getMap().get("id"));
	}
}
