// Stand-in for the touch-gallery library's BasePagerAdapter, written for this project from how the
// app uses it.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter with one page per entry of mResources; subclasses build the page views.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

	protected final Context mContext;
	protected final List<T> mResources;
	/** Handed to each page for its play button. */
	protected View.OnClickListener playBtnClickListener;

	public BasePagerAdapter(Context context, List<T> resources) {
		mContext = context;
		mResources = resources;
	}

	public abstract int getMediaType(T item);

	public abstract String getMediaPathOrUrl(T item);

	@Override
	public int getCount() {
		return mResources.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		collection.removeView((View) view);
	}
}
