/*
 * Carries only a message; its serialVersionUID differs from LenientArgumentException's in the last
 * digit.
 */
package app.util3;

public final class StrictArgumentException extends IllegalArgumentException {
    private static final long serialVersionUID = -7771719692741419933L;

    public StrictArgumentException(final String message) {
        super(message);
    }
}
