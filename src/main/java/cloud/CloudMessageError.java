/*
 * Keeps only the given message and leaves errorType null, so errorCode returns 6.
 */
package cloud;

public final class CloudMessageError extends CloudError {

	public CloudMessageError(String message) {
		super(0);
		this.message = message;
	}

}
