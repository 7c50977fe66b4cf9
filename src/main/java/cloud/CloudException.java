package cloud;

/**
 * An exception used to convey Cloud failures.
 */
public class CloudException extends CloudModel {

    /**
     * The detail error message.
     */
    public String message;

    /**
     * Initialize a CloudException with an empty message.
     */
    public CloudException() {
        message = "";
    }

    /**
     * Maps errorKind to 1–5. A null or unrecognized kind gives 6.
     */
    public final int getErrorCode() {
        if ("IllegalArgument".equals(errorKind)) {
            return 1;
        } else if ("Authentication".equals(errorKind)) {
            return 2;
        } else if ("NotFound".equals(errorKind)) {
            return 3;
        } else if ("Http".equals(errorKind)) {
            return 4;
        } else if ("ServiceUnavailable".equals(errorKind)) {
            return 5;
        }

        return 6;
    }

    public String errorKind;

    /**
     * Initialize the exception with a message.
     *
     * @param message the detail message.
     */
    public CloudException(String message) {
        this.message = message;
        // The message-only constructor always sets the Authentication kind, which is code 2.
        this.errorKind = "Authentication";
    }

    // Leaves the message and the error kind unset
    public CloudException(int unused) {
    }

    @Override
    public final String toString() {
        // Returns null when built through the int constructor without a message.
        return message;
    }

}
