/*
 * Follows the splash screen's timed forward. On the first launch it leads to the guide screen,
 * whose start button opens main; on later launches it goes straight to main. forwardOf waits until
 * the splash has both started an activity and begun finishing, then takes that intent. The second
 * test tears the splash down at once and watches for an uncaught exception from the delayed
 * forward.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestCase {

	private static Intent forwardOf(Activity splash) {
		// the timer thread starts the next screen, then finishes the splash
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null && splash.isFinishing());
		// peek only checked for the intent; get takes and removes it, so a second forwardOf on
		// another splash sees only its own intent.
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstLaunchGoesThroughTheGuideAndLaterOnesStraightToMain() {
		Intent next = forwardOf(open(SplashActivity.class, null));
		assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());

		NavigationActivity guide = open(NavigationActivity.class, next);
		guide.findViewById(R.id.startBtn).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		// This second launch runs in the same test, so it sees the state left by the first launch
		// through the guide.
		next = forwardOf(open(SplashActivity.class, null));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backDuringTheDelayLeavesNoCrashBehind() throws Exception {
		Throwable[] crash = new Throwable[1];
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// A default handler catches exceptions thrown on any thread, including the timer thread,
		// and the previous handler is restored in finally so later tests keep theirs.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		try {
			Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy(); // back at once
			// Real time has to pass here, because the forward runs on the timer thread and not on
			// the main looper.
			Thread.sleep(1500);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertNull(crash[0]);
	}
}
