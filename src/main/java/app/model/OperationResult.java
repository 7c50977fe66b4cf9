package app.model;

/**
 * The outcome of a bookmark check or save (BookmarkValidateOrFaviconTask): whether it succeeded and,
 * on failure, the message to show (null or empty when there is none).
 */
public final class OperationResult {
    public boolean success;
    public String message;

    public OperationResult() {
    }

    public OperationResult(boolean success) {
        this.success = success;
    }
}
