package error;

import validation.ArgumentChecks;

public final class ValidationException extends Exception {
	public final int code;

	/**
	 * Constructs a new exception with the specified message.
	 *
	 * @param message The error message
	 */
	public ValidationException(String message, int code) {
		super(message);
		// The super call must come first, so the message is checked only after it is stored.
		ArgumentChecks.checkNotEmpty(
				message,
				"Provided message must not be empty.");
		this.code = code;
	}

	/**
	 * Constructs a new exception with the specified message and cause.
	 *
	 * @param message The error message
	 * @param cause The cause of this exception
	 */
	public ValidationException(String message, Exception cause) {
		super(message, cause);
		ArgumentChecks.checkNotEmpty(
				message,
				"Provided message must not be empty.");
		// Exceptions built with a cause always carry code 13; only the other constructor takes a
		// caller code.
		this.code = 13;
	}
}
