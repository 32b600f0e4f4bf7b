// Stand-in for the touch-gallery library's GalleryViewPager, written for this project from how the
// app uses it.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ViewPager of gallery pages; its adapter records the image view of the current page here.
 */
public class GalleryViewPager extends ViewPager {

	/** The image view of the page now shown, set by the adapter. */
	public ImageView mCurrentView;

	/**
	 * No touch handling; the library's pager decides between paging and panning the zoomed current
	 * image.
	 */
	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
