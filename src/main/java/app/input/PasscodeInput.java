package app.input;

/**
 * A field that hands over the passcode typed into it.
 */
public interface PasscodeInput {
    char[] getPasscodeChars();
}
