/*
 * Exception that carries an integer code; wrapping another exception sets the code to -1, and the
 * message form takes the code explicitly.
 */
package api.error;

public final class CodedException extends Exception {

    private static final long serialVersionUID = 475022994858770424L;

    public final int code;

    public CodedException(final Exception cause) {
        super(cause);
        this.code = -1;
    }

    public CodedException(final String message, final int code) {
        super(message);
        this.code = code;
    }
}
