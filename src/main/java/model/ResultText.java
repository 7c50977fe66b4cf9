package model;

/**
 * Title and message shown on the task result screen.
 */
public final class ResultText {
    public final String title;
    public final String message;

    public ResultText(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
