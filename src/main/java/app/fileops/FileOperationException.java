/*
 * Checked exception with only a no-argument constructor, so it carries no message or cause.
 */
package app.fileops;

public final class FileOperationException extends Exception {
    public FileOperationException() {
    }
}
