package app.cloudapi;

/**
 * Thrown when a cloud table read or write is tried while CloudDialog reports no usable cloud
 * access.
 */
public class AuthRequiredException extends Exception {
    public AuthRequiredException() {
    }
}
