/*
 * Gives the school tab's tests helpers for lists inside a PullToRefreshView. rows counts the
 * CommonAdapter's items, and waitForRows waits for at least that many, so extra rows never stall
 * it. row builds a fresh view through the ListView's adapter, offset by its header views, and
 * tapRow clicks at position + 1, which assumes one header.
 */
package com.example.ninecommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.ninecommunity.view.PullToRefreshView;


/** Helpers for the school tab's tests: reading their list rows. */
public abstract class SchoolTestCase extends AppTestCase {

	static int rows(Activity activity) {
		return ((PullToRefreshView) activity.findViewById(R.id.refreshView)).getCommonAdapter().getCount();
	}

	static void waitForRows(Activity activity, int count) {
		waitFor(() -> rows(activity) >= count);
	}

	/** The view the list's adapter makes for that row. */
	static View row(Activity activity, int position) {
		ListView list = list(activity);
		// A fresh view built by the adapter, not one on screen, so rows scrolled off screen can be
		// read too.
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	/** Taps the row and returns the intent it starts. */
	static Intent tapRow(Activity activity, int position) {
		ListView list = list(activity);
		list.performItemClick(row(activity, position), position + 1, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The drawable resource an image view shows. */
	static int image(View parent, int id) {
		// Robolectric's drawable shadow records the resource a drawable was created from, which
		// identifies the image shown.
		return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
