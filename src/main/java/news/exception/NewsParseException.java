package news.exception;

import news.error.NewsException;

/**
 * Cached news that could not be parsed.
 */
public class NewsParseException extends NewsException {
    public NewsParseException(String message) {
        super(message);
    }
}
