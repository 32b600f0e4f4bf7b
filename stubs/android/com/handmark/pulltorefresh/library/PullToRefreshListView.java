// Stand-in for the pull-to-refresh library's PullToRefreshListView, written for this project from
// how the app uses it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.gnet.uc.swipe.listview.SwipeMenuListView;

/**
 * Pull-to-refresh around a {@link SwipeMenuListView}. The list carries one header row, holding
 * the top refresh indicator, so its click positions are one more than the adapter positions. The
 * header row is not selectable.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The library builds a plain ListView here; this stub builds a SwipeMenuListView as the
		// refreshable list.
		ListView listView = new SwipeMenuListView(context);
		FrameLayout header = new FrameLayout(context);
		header.addView(startIndicator, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
		listView.addHeaderView(header, null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		return listView.getChildCount() == 0 || listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		int count = listView.getChildCount();
		return count == 0 || listView.getLastVisiblePosition() == listView.getCount() - 1
				&& listView.getChildAt(count - 1).getBottom()
						<= listView.getHeight() - listView.getPaddingBottom();
	}
}
