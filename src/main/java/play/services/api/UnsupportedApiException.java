/*
 * ApiException subtype that keeps the same status and message and adds nothing.
 */
package play.services.api;

import com.google.android.gms.common.api.Status;

public final class UnsupportedApiException extends ApiException {
	public UnsupportedApiException(Status status) {
		super(status);
	}
}
