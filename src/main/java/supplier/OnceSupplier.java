package supplier;

import java.util.Objects;

public final class OnceSupplier<T> implements ValueSupplier<T> {
	/**
	 * The delegate must be set before the first get and is nulled once get has run.
	 */
	public volatile ValueSupplier<T> delegate;
	public volatile boolean initialized;
	public T value;

	// "value" does not need to be volatile; visibility piggy-backs
	// on volatile read of "initialized".

	@Override
	public final T get() {
		// A 2-field variant of Double Checked Locking.
		if (!initialized) {
			synchronized (this) {
				if (!initialized) {
					ValueSupplier<T> nonnullDelegate = delegate;
					Objects.requireNonNull(nonnullDelegate);
					T t = nonnullDelegate.get();

					value = t;
					initialized = true;
					// Release the delegate to GC.
					delegate = null;
					return t;
				}
			}
		}
		// This is safe because we checked `initialized`.
		return value;
	}

	@Override
	public final String toString() {
		Object delegate = this.delegate;
		// A null delegate is shown as the cached value, which reads "returned null" before get
		// runs.
		if (delegate == null) {
			delegate = "<supplier that returned " + value + ">";
		}
		return "Suppliers.memoize(" + delegate + ")";
	}
}
