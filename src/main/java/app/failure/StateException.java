/*
 * Final AppException subtype, told apart from InputException only by type.
 */
package app.failure;

public final class StateException extends AppException {
    public StateException(String msg) {
        super(msg);
    }
}
