/*
 * Opens ModifyMsgActivity with content, type 3 and title extras, checks that they show with
 * number-only input, and leaves it by one of two title bar controls. Each call of leaveBy opens a
 * fresh activity, so the two exits are independent: confirming returns the edited "90", and going
 * back returns the original "85", both with RESULT_OK.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.example.ninecommunity.activity.ModifyMsgActivity;

import org.junit.Test;

public class ModifyMsgActivityTest extends SchoolTestCase {

	/** Opens the screen on "85", types "90" and leaves it by the given title bar control. */
	private static Intent leaveBy(int controlId) {
		ModifyMsgActivity modify = open(ModifyMsgActivity.class, new Intent().putExtra("content", "85")
				.putExtra("type", 3).putExtra("title", "班级平均"));
		EditText edit = modify.findViewById(R.id.updateEdit);
		assertEquals("85", edit.getText().toString());
		assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
		assertEquals("班级平均", text(modify, R.id.titlename));
		edit.setText("90");
		modify.findViewById(controlId).performClick();
		// Leaving by either control must finish the screen and set its result; the shadow records
		// both, so they can be read after finishing.
		assertTrue(modify.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		return shadowOf(modify).getResultIntent();
	}

	@Test
	public void saveReturnsTheEditedTextAndBackTheOldValue() {
		assertEquals("90", leaveBy(R.id.ensureTextBtn).getStringExtra("data"));
		assertEquals("85", leaveBy(R.id.titleBack).getStringExtra("data"));
	}
}
