package news.error;

/**
 * A news request that failed before it reached the network, such as an unreadable cache.
 */
public class NewsException extends Exception {
    public NewsException(String message) {
        super(message);
    }
}
