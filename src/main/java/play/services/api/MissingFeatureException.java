package play.services.api;

import features.Feature;

/** Thrown when a {@link Feature} is missing. */
public final class MissingFeatureException extends UnsupportedOperationException {

	public MissingFeatureException( Feature feature ) {
		this.feature = feature;
	}

	public final Feature feature;

	/**
	 * Built on each call from the feature's string form, so no message goes to the superclass.
	 */
	@Override
	public final String getMessage() { return "Missing " + this.feature; }
}
