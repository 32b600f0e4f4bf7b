// Stand-in for the touch-gallery library's UrlTouchImageView, written for this project from how the
// app uses it.
package ru.truba.touchgallery.TouchView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;

/**
 * Gallery page that shows the image at a URL, filling the page.
 */
public class UrlTouchImageView extends FrameLayout {

	private final ImageView imageView;

	public UrlTouchImageView(Context context) {
		super(context);
		// A plain ImageView, with no pinch zoom and no progress bar, both of which the library's
		// page has.
		imageView = new ImageView(context);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Loads the image at url into this page. */
	public void setUrl(String url) {
		FinalBitmap.create(getContext()).display(imageView, url);
	}

	public ImageView getImageView() {
		return imageView;
	}

	/**
	 * This project's pages show images only, never video, so there is no play button and the
	 * listener is not used.
	 */
	public void setOnPlayBtnClickListener(View.OnClickListener listener) {
	}
}
