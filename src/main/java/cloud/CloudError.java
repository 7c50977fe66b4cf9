/*
 * Holds an error message and a type string that errorCode maps to a number; fields can also be set
 * by name through the inherited reflective setter.
 */
package cloud;

public class CloudError extends BeanPropertySetter {

	public String message;

	public String errorType;

	public CloudError() {
		this.message = "";
	}

	public CloudError(String message) {
		this.message = message;

		// The String constructor always classifies the error as Authentication, so errorCode
		// returns 2.
		this.errorType = "Authentication";
	}

	/**
	 * Leaves both fields unset.
	 */
	public CloudError(int ignored) {
	}

	/**
	 * Known type names map to 1 through 5; null or any other string gives 6.
	 */
	public final int errorCode() {
		if("IllegalArgument".equals(this.errorType)) {
			return 1;
		}
		else if("Authentication".equals(this.errorType)) {
			return 2;
		}
		else if("NotFound".equals(this.errorType)) {
			return 3;
		}
		else if("Http".equals(this.errorType)) {
			return 4;
		}
		else if("ServiceUnavailable".equals(this.errorType)) {
			return 5;
		}
		else {
			return 6;
		}
	}

	@Override
		public String toString() {
			return message;
		}

}
