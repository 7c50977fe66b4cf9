/*
 * Checked message-only exception, extended by InputException and StateException below.
 */
package app.failure;

public class AppException extends Exception {
    public AppException(String msg) {
        super(msg);
    }
}
