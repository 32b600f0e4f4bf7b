/*
 * Walks the app's launch path as a user would and prints each screen. The splash screen is opened
 * and the activity it starts is shown. A NavigationActivity is passed by tapping its start button.
 * Then the splash is launched again to show where a second launch goes. show opens a screen, waits
 * two seconds, and prints every visible text and list row of the window's view tree; for
 * MainActivity it also shows the activity of the current tab.
 */
package com.example.ninecommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app in Robolectric with the stand-in server up: launches SplashActivity, follows
 * where it forwards and prints what each screen shows. Run by the README's start command;
 * -Dscreen=SomeActivity (a class under com.example.ninecommunity) opens that screen afterwards,
 * and -Dlogin=userId stores that user as logged in first.
 */
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		String login = System.getProperty("login", "");
		if (!login.isEmpty()) {
			// Logged in with an empty mobile.
			logIn(login, "");
		}
		Activity splash = show(new Intent(), SplashActivity.class);
		Intent next = follow(splash);
		// Opened by its class name, taken from the intent's component.
		Activity screen = show(next, next.getComponent().getClassName());
		if (screen instanceof NavigationActivity) {
			System.out.println("-> tap the start button");
			screen.findViewById(R.id.startBtn).performClick();
			// Read at once, without the wait that follow uses for the splash.
			next = shadowOf(screen).getNextStartedActivity();
			show(next, next.getComponent().getClassName());
		}
		System.out.println("== launched again ==");
		// A second launch in the same run, after the first one has gone through.
		next = follow(show(new Intent(), SplashActivity.class));
		show(next, next.getComponent().getClassName());
		String name = System.getProperty("screen", "");
		if (!name.isEmpty()) {
			show(new Intent(), "com.example.ninecommunity." + name);
		}
	}

	private static Intent follow(Activity splash) {
		// peek leaves the intent queued; the wait ends as soon as the splash has started any
		// activity.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private static Activity show(Intent intent, String className) throws ClassNotFoundException {
		// An unknown name throws ClassNotFoundException; the cast is unchecked, so a class that is
		// not an Activity is not caught here.
		return show(intent, (Class<? extends Activity>) Class.forName(className));
	}

	private static Activity show(Intent intent, Class<? extends Activity> type) throws ClassNotFoundException {
		Activity activity = open(type, intent);
		// A fixed two seconds of wall-clock time, however long the screen's loading actually
		// takes.
		long end = System.currentTimeMillis() + 2000;
		waitFor(() -> System.currentTimeMillis() > end); // lets the screen load its data
		System.out.println("== " + type.getSimpleName() + " ==");
		print(activity.getWindow().getDecorView(), "  ");
		if (activity instanceof MainActivity) {
			// the tab host shows the activity of its current tab
			TabHost tabs = ((MainActivity) activity).getTabHost();
			// The tab's activity is shown as a screen of its own, from the content intent of the
			// tab spec.
			Intent tab = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
			System.out.println("-> tab " + tabs.getCurrentTabTag());
			show(tab, tab.getComponent().getClassName());
		}
		return activity;
	}

	/** Prints the texts of the shown views, and the rows of each list. */
	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText is tested first because it is also a TextView; it prints its text in brackets,
		// then its hint.
		if (view instanceof EditText) {
			System.out.println(indent + "[" + ((EditText) view).getText() + "] " + ((EditText) view).getHint());
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		// AdapterView is also a ViewGroup, so it is caught first. Its rows are built fresh from
		// the adapter with no convert view, so every adapter row is printed, not only the attached
		// children.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			Adapter adapter = list.getAdapter();
			// A list with no adapter prints no rows.
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				System.out.println(indent + "row " + i + ":");
				print(adapter.getView(i, null, list), indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
