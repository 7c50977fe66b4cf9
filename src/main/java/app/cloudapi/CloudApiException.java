package app.cloudapi;

/** A cloud service call failed. */
public class CloudApiException extends RuntimeException {
    public CloudApiException(String message) {
        super(message);
    }
}
