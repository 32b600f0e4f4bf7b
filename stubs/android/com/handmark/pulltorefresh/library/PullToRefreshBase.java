// Stand-in for the pull-to-refresh library's PullToRefreshBase, written for this project from how
// the app uses it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Vertical layout around a scrollable view. Dragging down while that view is at its top, or up
 * while it is at its bottom (when the mode allows), and letting go starts a refresh: the listener
 * is called and a progress indicator shows at that end until {@link #onRefreshComplete()}. No
 * new pull starts while a refresh runs.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Only two of the library's modes are here; the library also has DISABLED, PULL_FROM_END and
	 * MANUAL_REFRESH_ONLY.
	 */
	public enum Mode {
		/** Only pulling down at the top refreshes. */
		PULL_FROM_START,
		/** Pulling down at the top and up at the bottom both refresh. */
		BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Shown while a refresh from the top runs; the subclass places it at the top of its view. */
	protected final ProgressBar startIndicator;
	/** Shown below the refreshable view while a refresh from the bottom runs. */
	private final ProgressBar endIndicator;
	private final T refreshableView;
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> onRefreshListener;
	private boolean refreshing;
	private float downX;
	private float downY;
	/** 1 while pulling down from the top, -1 while pulling up from the bottom, 0 otherwise. */
	private int pullDirection;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		startIndicator = new ProgressBar(context);
		startIndicator.setVisibility(GONE);
		endIndicator = new ProgressBar(context);
		endIndicator.setVisibility(GONE);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		LayoutParams endParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		endParams.gravity = Gravity.CENTER_HORIZONTAL;
		addView(endIndicator, endParams);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view shows its very top. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the refreshable view shows its very bottom. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener = listener;
	}

	/** Ends the running refresh: hides its indicator and lets new pulls start. */
	public void onRefreshComplete() {
		refreshing = false;
		startIndicator.setVisibility(GONE);
		endIndicator.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return trackPull(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only reached when no child took the touch, or once a pull is under way.
		trackPull(ev);
		return true;
	}

	/** Follows a vertical drag at either end; returns true while a pull is under way. */
	private boolean trackPull(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			pullDirection = 0;
			return false;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			if (pullDirection == 0 && !refreshing && Math.abs(dy) > touchSlop
					&& Math.abs(dy) > Math.abs(ev.getX() - downX)) {
				if (dy > 0 && isReadyForPullStart()) {
					pullDirection = 1;
				} else if (dy < 0 && mode == Mode.BOTH && isReadyForPullEnd()) {
					pullDirection = -1;
				}
			}
			if (pullDirection == 0 || ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
				return pullDirection != 0;
			}
			// Released: refresh if the drag still goes past the threshold the same way.
			if (dy * pullDirection > touchSlop) {
				startRefresh(pullDirection > 0);
			}
			pullDirection = 0;
			return true;
		case MotionEvent.ACTION_CANCEL:
			pullDirection = 0;
			return false;
		default:
			return pullDirection != 0;
		}
	}

	private void startRefresh(boolean fromStart) {
		if (onRefreshListener == null) {
			return;
		}
		refreshing = true;
		if (fromStart) {
			startIndicator.setVisibility(VISIBLE);
			onRefreshListener.onPullDownToRefresh(this);
		} else {
			endIndicator.setVisibility(VISIBLE);
			onRefreshListener.onPullUpToRefresh(this);
		}
	}
}
