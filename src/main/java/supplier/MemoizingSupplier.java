package supplier;

import java.io.Serializable;

public final class MemoizingSupplier<T>
		implements ValueSupplier<T>, Serializable {
	public final ValueSupplier<T> delegate;
	/**
	 * Both fields are transient, so a deserialized instance calls the delegate again on its first
	 * get.
	 */
	public transient volatile boolean initialized;
	public transient Object value;
	// "value" does not need to be volatile; visibility piggy-backs
	// on volatile read of "initialized".

	public MemoizingSupplier(ValueSupplier<T> delegate) {
		this.delegate = delegate;
	}

	@Override
	public final T get() {
		// A 2-field variant of Double Checked Locking.
		if (!initialized) {
			synchronized (this) {
				if (!initialized) {
					T t = delegate.get();
					value = t;
					// Set only after value is written; a null result is cached like any other.
					initialized = true;
					return t;
				}
			}
		}
		return (T) value;
	}

	@Override
	public final String toString() {
		Object delegate = initialized ? "<supplier that returned " + value + ">" : this.delegate;
		return "Suppliers.memoize(" + delegate + ")";
	}
}
