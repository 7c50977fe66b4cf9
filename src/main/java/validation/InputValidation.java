package validation;

/**
 * The check of a text typed into an input dialog: a validator answers each text with a result,
 * 0 when the text is fine, -1 an error that blocks it, -2 a warning that lets it pass; with the
 * string resource of the message to show.
 */
public final class InputValidation {

    public interface Validator {
        Result validate(String value);
    }

    public static final class Result {
        public final int code;
        public final int messageResId;

        public Result() {
            this(0, 0);
        }

        public Result(int code, int messageResId) {
            this.code = code;
            this.messageResId = messageResId;
        }
    }
}
