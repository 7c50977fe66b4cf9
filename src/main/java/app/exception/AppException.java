/*
 * Checked exception with the three standard constructors: none, message, or cause.
 */
package app.exception;

public final class AppException extends Exception {
	public AppException() {
		super();
	}
	
	public AppException(String message) {
		super(message);
	}
	
	public AppException(Throwable cause) {
		super(cause);
	}
}
