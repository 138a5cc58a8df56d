/*
 * An OptionalValue that always holds a reference: get returns it and isPresent is always true.
 */
package supplier;

public final class PresentSupplier<T> extends OptionalValue<T> {
	public final T reference;

	public PresentSupplier(T reference) {
		this.reference = reference;
	}

	@Override
	public final T get() {
		return reference;
	}

	@Override
	public final boolean isPresent() {
		return true;
	}

	@Override
	public final boolean equals(Object object) {
		if (object instanceof PresentSupplier) {
			PresentSupplier<?> other = (PresentSupplier<?>) object;
			// Compares only the held references; reference must be non-null, or equals and
			// hashCode throw NullPointerException.
			return reference.equals(other.reference);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// The reference's hash offset by a fixed constant, consistent with equals.
		return 0x598df91c + reference.hashCode();
	}

	@Override
	public final String toString() {
		return "Optional.of(" + reference + ")";
	}
}
