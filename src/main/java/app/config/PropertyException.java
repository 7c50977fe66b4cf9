package app.config;

/**
 * Thrown when a typed property is missing or has the wrong form.
 */
public class PropertyException extends Exception {
    public PropertyException(String message) {
        super(message);
    }
}
