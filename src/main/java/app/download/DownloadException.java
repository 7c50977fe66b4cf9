/*
 * Checked exception that also keeps its message in a public field.
 */
package app.download;

public final class DownloadException extends Exception {

    public final String message;

    public DownloadException(String message) {
        super(message);
        this.message = message;
    }
}
