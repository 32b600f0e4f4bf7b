// Stand-in for the afinal library's FinalBitmap image loader, written for this project from how
// the app uses it.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into views: the download runs on a background thread, the result is set
 * on the main thread. A view that fails to load keeps what it showed.
 */
public class FinalBitmap {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "FinalBitmap");
		thread.setDaemon(true);
		return thread;
	});

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The latest URL asked for each view, so a late result does not overwrite a newer one. */
	private final Map<View, String> pending = new WeakHashMap<View, String>();

	private FinalBitmap(Context context) {
		this.context = context;
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	/**
	 * Shows the image at url: an ImageView gets it as its image, other views as their background.
	 * Call on the main thread.
	 */
	public void display(final View view, final String url) {
		pending.put(view, url);
		EXECUTOR.execute(() -> {
			final Bitmap bitmap = load(url);
			if (bitmap == null) {
				return;
			}
			mainHandler.post(() -> {
				if (!url.equals(pending.get(view))) {
					return;
				}
				pending.remove(view);
				if (view instanceof ImageView) {
					((ImageView) view).setImageBitmap(bitmap);
				} else {
					view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
				}
			});
		});
	}

	/**
	 * Each display downloads and decodes the whole image again; the library first looks in its
	 * memory and disk caches.
	 */
	private static Bitmap load(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
