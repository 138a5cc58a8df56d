/*
 * Immutable holder tying a data class and a resource class to a Transcoder; it only stores the
 * three references.
 */
package registry;

import codec.Transcoder;

public final class TypeTriple {
	public final Class<?> dataClass;
	public final Class<?> resourceClass;
	public final Transcoder transcoder;

	public TypeTriple(
			Class<?> dataClass, Class<?> resourceClass, Transcoder transcoder) {
		this.dataClass = dataClass;
		this.resourceClass = resourceClass;
		this.transcoder = transcoder;
	}
}
