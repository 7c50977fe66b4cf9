/*
 * Unchecked exception that carries only a message and no cause.
 */
package app.callback2;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String str) {
        super(str);
    }
}
