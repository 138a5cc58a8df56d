/*
 * Holds a map of bound drawables keyed by id, a base URL normalized to end in a slash, and an
 * application context taken from the callback when it is a View. putBitmap writes a bitmap into an
 * entry that is already in the map.
 */
package cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import asset.ViewBindingBase;

import java.util.Map;

public final class BitmapLoader {
	/**
	 * Static, so the writes of every loader instance serialize on one shared monitor.
	 */
	public static final Object LOCK = new Object();
	public final Map<String, ViewBindingBase> entries;

	public final String baseUrl;
	public final Context context;


	public BitmapLoader(Drawable.Callback callback, String baseUrl, Map<String, ViewBindingBase> boundDrawables) {
		// A null or empty URL is kept as is; otherwise a slash is added only when missing, so
		// "img" becomes "img/" and "img/" stays "img/".
		if (TextUtils.isEmpty(baseUrl) || (baseUrl.charAt(baseUrl.length() - 1) == '/')) {
			this.baseUrl = baseUrl;
		} else {
			this.baseUrl = baseUrl + '/';
		}
		this.entries = boundDrawables;

		// The application context is taken rather than the view's own; any callback that is not a
		// View leaves context null.
		this.context = (callback instanceof View) ? ((View) callback).getContext().getApplicationContext() : null;
	}

	public final void putBitmap (String id, Bitmap bitmap) {
		synchronized (LOCK) {
			// The id must already be in the map; a missing id makes get return null and this
			// assignment throw NullPointerException.
			entries.get(id).bitmap = bitmap;
		}
	}
}
