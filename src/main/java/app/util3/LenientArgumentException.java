/*
 * An IllegalArgumentException subtype that carries only a message and adds no fields.
 */
package app.util3;

public final class LenientArgumentException extends IllegalArgumentException {

    private static final long serialVersionUID = -7771719692741419931L;

    public LenientArgumentException(final String message) {
        super(message);
    }
}
