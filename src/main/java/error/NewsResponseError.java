package error;

/**
 * Why a news request gave no news; its subclass NewsNetworkError marks a failure of the network.
 */
public class NewsResponseError extends Exception {
    public NewsResponseError(String message) {
        super(message);
    }
}
