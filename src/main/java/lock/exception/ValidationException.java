/*
 * Checked exception that carries only the message given to its constructor.
 */
package lock.exception;

/**
 * 异常：验证异常
 */
public final class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
