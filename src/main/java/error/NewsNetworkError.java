package error;

/**
 * A news request that failed on the network or found no connection.
 */
public class NewsNetworkError extends NewsResponseError {
    public NewsNetworkError(String message) {
        super(message);
    }
}
