/*
 * Wraps a context in a ThemedContext carrying the materialThemeOverlay resource read from the
 * view's attributes and default style. The given context comes back unchanged when no overlay is
 * set, or when it already carries that exact overlay. After wrapping, a theme set on the view is
 * applied on top with force, so the view's own theme values win over the overlay.
 */
package theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.syrivik.bono_xunta.R;

import themes.ThemedContext;

/**
 * Utility class to inflate and extract the theme overlay, if any, from a view's context.
 */
public abstract class ThemeOverlayUtils {

	public static final int[] THEME_ATTRS = new int[] { android.R.attr.theme, R.attr.theme };

	public static final int[] THEME_OVERLAY_ATTRS = new int[] { R.attr.materialThemeOverlay };

	public static Context wrapWithThemeOverlay( Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes ) {
		final TypedArray overlayTypedArray = context.obtainStyledAttributes( attrs,
				THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes );
		final int themeOverlayResId = overlayTypedArray.getResourceId( 0, 0 );
		overlayTypedArray.recycle();

		/*
		 * Only inflate the overlay if the context is not already themed with it
		 */
		final boolean isAlreadyThemed = context instanceof ThemedContext
				&& ( (ThemedContext) context ).themeResId == themeOverlayResId;

		if ( themeOverlayResId != 0 && !isAlreadyThemed ) {
			Context themedContext = new ThemedContext( context,
					themeOverlayResId );

			final TypedArray typedArray = context.obtainStyledAttributes( attrs,
					THEME_ATTRS );

			final int theme = typedArray.getResourceId( 0, 0 );
			final int fallbackTheme = typedArray.getResourceId( 1, 0 );
			typedArray.recycle();

			// android.R.attr.theme sits at index 0 of THEME_ATTRS, so it takes precedence over
			// R.attr.theme at index 1.
			int overlayTheme = theme != 0 ? theme : fallbackTheme;
			if ( overlayTheme != 0 ) {
				themedContext.getTheme().applyStyle( overlayTheme, true );
			}

			return themedContext;
		}

		return context;
	}
}
