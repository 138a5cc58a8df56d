/*
 * Holds client settings, with a shared DEFAULT built by filling a ValueHolder's empty slots with
 * ClientSettings(25) and the main Looper.
 */
package play.services.api;

import android.os.Looper;

import settings.ClientSettings;

public final class ClientDefaults {
	public final ClientSettings settings;

	public ClientDefaults( ClientSettings settings, Looper callbackLooper ) {
		this.settings = settings;
	}

	/** Shared instance built from the default values. */
	public static final ClientDefaults DEFAULT;

	static {
		ValueHolder builder = new ValueHolder( 0 );
		if ( builder.first == null ) builder.first = new ClientSettings( 25 );
		if ( builder.second == null ) builder.second = Looper.getMainLooper();

		DEFAULT = new ClientDefaults( (ClientSettings) builder.first, (Looper) builder.second );
	}
}
