/*
 * Exception carrying a Status, with the message built as status.T, ": " and status.U, which
 * becomes empty when null.
 */
package play.services.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

	/** The status associated with this exception. */
	public final Status status;

	public ApiException( Status status ) {
		super( status.T + ": " + ( status.U == null ? "" : status.U ) );
		this.status = status;
	}
}
