/*
 * Supplier that returns the instance given at construction on every call, null included.
 */
package supplier;

import app.sheet.NullChecks;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier<T> implements ValueSupplier<T>, Serializable {
	public final T instance;

	public ConstantSupplier(T instance) {
		this.instance = instance;
	}

	@Override
	public final boolean equals(Object obj) {
		// Any object that is not a ConstantSupplier, null included, is unequal.
		if (obj instanceof ConstantSupplier) {
			ConstantSupplier<?> that = (ConstantSupplier<?>) obj;
			return NullChecks.areEqual(instance, that.instance);
		}
		return false;
	}

	@Override
	public final T get() {
		return instance;
	}

	@Override
	public final int hashCode() {
		// The one-element array lets a null instance hash to 31 instead of throwing; a non-null
		// one hashes to 31 + its own hash.
		return Arrays.hashCode(new Object[]{instance});
	}

	@Override
	public final String toString() {
		return "Suppliers.ofInstance(" + instance + ")";
	}
}
