/*
 * Drives the account screens through their views under Robolectric. requestCode relies on the
 * SMSSDK log entry written for the get-code click it makes.
 */
package com.example.ninecommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Helpers of the account screens' tests. */
abstract class AccountTestCase extends AppTestCase {

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Taps the view and returns the latest toast once the main looper is idle. */
	static String tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs work the click posted, so a toast shown by that work is already recorded.
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for the activity to start another one and returns that intent. */
	static Intent started(Activity activity) {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// peek only waits; get then takes the intent off the queue, so a second call waits for the
		// next start.
		return shadowOf(activity).getNextStartedActivity();
	}

	static String classOf(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** Taps the get-code button and returns the code the SMS stand-in logged for the phone. */
	static String requestCode(Activity activity, String phone) {
		tap(activity, R.id.verifyBtn);
		List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("SMSSDK");
		String msg = sent.get(sent.size() - 1).msg;
		if (!msg.startsWith("sent phone=" + phone + " code=")) {
			throw new AssertionError("no code sent to " + phone + ": " + msg);
		}
		// Takes the message's last four characters, so the logged line must end with a four-digit
		// code.
		return msg.substring(msg.length() - 4);
	}
}
