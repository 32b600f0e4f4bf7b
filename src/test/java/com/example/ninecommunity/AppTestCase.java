/*
 * Shared base of the Robolectric tests. Before each test it starts and resets StubServer, drops
 * the SharePreferenceUtil singleton and the registered SMS handlers, and registers a real
 * CommunityService for binding. After each test it waits for HTTP requests to drain. Several steps
 * reach private static fields by reflection, so renaming instance, eventHandlers, client or
 * threadPool breaks every test at setup.
 */
package com.example.ninecommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ninecommunity.base.util.HttpUtil;
import com.example.ninecommunity.base.util.SharePreferenceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the tests: the stand-in server runs (once per JVM) with fresh seed data, and the
 * preferences singleton is dropped so that it reads this test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void freshState() throws Exception {
		// started inside the test, once Robolectric has put its TLS provider first, so that the
		// server's TLS comes from the same provider as the app's requests
		StubServer.start();
		// reset gives each test the seed data again, while the server itself keeps running across
		// tests.
		StubServer.reset();
		Field field = SharePreferenceUtil.class.getDeclaredField("instance");
		field.setAccessible(true);
		// Nulling the static field makes the next getInstance build a new one for this test's
		// application, so values stored by an earlier test are not read.
		field.set(null, null);
		// screens of earlier tests are never destroyed, so their SMS handlers are dropped here
		smsHandlers().clear();
		bindCommunityService();
	}

	/** The SMS handlers that the screens registered, in order. */
	@SuppressWarnings("unchecked")
	static List<EventHandler> smsHandlers() throws Exception {
		Field handlers = SMSSDK.class.getDeclaredField("eventHandlers");
		handlers.setAccessible(true);
		// Returns the live static list itself, so clearing it changes whom SMSSDK notifies.
		return (List<EventHandler>) handlers.get(null);
	}

	/**
	 * Lets this test's requests finish and be handled: the main looper is cleared between tests,
	 * so a request still running would answer in the next test without its start message.
	 */
	@After
	public void finishRequests() throws Exception {
		Field client = HttpUtil.class.getDeclaredField("client");
		Field pool = AsyncHttpClient.class.getDeclaredField("threadPool");
		client.setAccessible(true);
		pool.setAccessible(true);
		// The pool belongs to the static client every request goes through; it must be a
		// ThreadPoolExecutor for its task counts to be read.
		ThreadPoolExecutor requests = (ThreadPoolExecutor) pool.get(client.get(null));
		waitFor(() -> {
			// The counts are checked both before and after idling, because handling a response on
			// the main looper can start another request. The wait ends only once an idle pass
			// added no task.
			boolean done = requests.getCompletedTaskCount() == requests.getTaskCount();
			shadowOf(Looper.getMainLooper()).idle();
			return done && requests.getCompletedTaskCount() == requests.getTaskCount();
		});
	}

	/** Creates CommunityService for real and hands it to the next binder, as Android would for MainActivity. */
	public static void bindCommunityService() {
		// setupService runs the service's create step. Its binder is registered for the component,
		// so a later bindService receives it.
		CommunityService service = Robolectric.setupService(CommunityService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), CommunityService.class), service.onBind(null));
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup drives the activity through create, start and resume to visible before returning
		// it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for the toast, then forgets the toasts shown so far. */
	static void waitToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Resetting means a later waitToast for the same text can't match this toast again.
		ShadowToast.reset();
	}

	/** Taps the item of the choice dialog just shown. */
	static void pick(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** Runs the main looper until the condition holds; fails after thirty seconds. */
	public static void waitFor(BooleanSupplier condition) {
		// The condition is checked before any sleep, so one that already holds returns at once
		// without idling.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("condition not met in time", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// Each pass runs the posted main-thread work, which is where responses and UI updates
			// arrive.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Asserts that the last request to the path carried its parameters in a POST body, not the URL. */
	public static void assertPosted(String path) {
		assertEquals("POST /" + path, StubServer.LAST_REQUESTS.get(path));
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The list of the screen's pull-to-refresh view. */
	public static ListView list(Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.refreshListView)).getRefreshableView();
	}

	/** Stores a logged-in user as LoginActivity does. */
	public static void logIn(String userId, String account) {
		// Writes to the singleton that freshState just dropped, so this must run inside a test,
		// after @Before.
		SharePreferenceUtil.getInstance().setLoginUserId(userId);
		SharePreferenceUtil.getInstance().setLoginAccount(account);
	}
}
