// Stand-in for the swipe-menu list library's SwipeMenuListView, written for this project from
// how the app uses it.
package com.gnet.uc.swipe.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * ListView whose rows show a menu beside them after a sideways swipe to the left; a swipe to the
 * right hides it again. Each adapter row is wrapped in a horizontal row holding the adapter's view
 * and one titled view per menu item. Only one row's menu is open at a time.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		/**
		 * @param position the adapter position of the row (header rows not counted)
		 * @param index the index of the tapped item in the menu
		 * @return true to keep the menu open, false to close it
		 */
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean swiping;
	private SwipeRow openRow;

	/**
	 * Only the Context constructor exists, so layout XML cannot inflate this view; the library's
	 * SwipeMenuListView also has constructors taking an AttributeSet.
	 */
	public SwipeMenuListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return trackSwipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return trackSwipe(ev) || super.onTouchEvent(ev);
	}

	/**
	 * Follows a sideways drag. Returns true while one is under way, so that the list neither
	 * scrolls nor clicks; on release it opens (leftwards) or closes the touched row's menu.
	 */
	private boolean trackSwipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			return false;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			if (!swiping && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (!swiping || ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
				return swiping;
			}
			swiping = false;
			View child = getChildAt(pointToPosition((int) downX, (int) downY)
					- getFirstVisiblePosition());
			if (child instanceof SwipeRow) {
				setMenuOpen((SwipeRow) child, dx < 0);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			swiping = false;
			return false;
		default:
			return swiping;
		}
	}

	private void setMenuOpen(SwipeRow row, boolean open) {
		if (open && openRow != null && openRow != row) {
			openRow.menuView.setVisibility(GONE);
		}
		// The menu shows or hides at once, and only on release; in the library the row slides with
		// the finger during the drag and then animates open or shut.
		row.menuView.setVisibility(open ? VISIBLE : GONE);
		openRow = open ? row : null;
	}

	/** One list row: the adapter's view, then the menu item views, hidden until swiped open. */
	private class SwipeRow extends LinearLayout {
		final LinearLayout menuView;
		View content;
		int position;
		SwipeMenu menu;

		SwipeRow(Context context) {
			super(context);
			setOrientation(HORIZONTAL);
			menuView = new LinearLayout(context);
			menuView.setVisibility(GONE);
			addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT));
		}

		void bind(int position, View view) {
			this.position = position;
			if (view != content) {
				if (content != null) {
					removeView(content);
				}
				content = view;
				ViewGroup.LayoutParams params = view.getLayoutParams();
				addView(view, 0, new LayoutParams(0, params == null ? LayoutParams.WRAP_CONTENT
						: params.height, 1f));
			}
			if (menu == null && menuCreator != null) {
				menu = new SwipeMenu();
				menuCreator.create(menu);
				List<SwipeMenuItem> items = menu.getMenuItems();
				for (int i = 0; i < items.size(); i++) {
					menuView.addView(createItemView(items.get(i), i),
							new LayoutParams(items.get(i).getWidth(), items.get(i).getHeight()));
				}
			}
			if (this == openRow) {
				setMenuOpen(this, false);
			}
		}

		private View createItemView(SwipeMenuItem item, final int index) {
			TextView view = new TextView(getContext());
			view.setGravity(Gravity.CENTER);
			view.setBackground(item.getBackground());
			view.setText(item.getTitle());
			view.setTextSize(item.getTitleSize());
			view.setTextColor(item.getTitleColor());
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onMenuItemClickListener == null
							|| !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
						setMenuOpen(SwipeRow.this, false);
					}
				}
			});
			return view;
		}
	}

	/** Hands every call to the app's adapter, but wraps each row view in a SwipeRow. */
	private class SwipeAdapter implements WrapperListAdapter {
		private final ListAdapter adapter;

		SwipeAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView
					: new SwipeRow(getContext());
			row.bind(position, adapter.getView(position, row.content, parent));
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
