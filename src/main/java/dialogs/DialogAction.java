package dialogs;

/**
 * The three buttons of an AlertDialog2.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
