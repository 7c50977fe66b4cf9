/*
 * Final AppException subtype that adds nothing but its own type.
 */
package app.failure;

public final class InputException extends AppException {
    public InputException(String msg) {
        super(msg);
    }
}
