/*
 * Declares one method returning the array of features an implementation supplies.
 */
package play.services.api;

import features.Feature;

public abstract interface FeatureProvider {

	public Feature[] getFeatures();
}
