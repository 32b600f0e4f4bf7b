package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class LaunchTest extends AppTestCase {

	private static Intent forwardOf(Activity splash) {
		// the timer thread starts the next screen, then finishes the splash
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null && splash.isFinishing());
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

		next = forwardOf(open(SplashActivity.class, null));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
