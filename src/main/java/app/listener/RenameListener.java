package app.listener;

/**
 * Hears the option popups: which row was chosen (its index and text) and when the popup closes.
 */
public interface RenameListener {
    void onOptionSelected(int index, String text);

    /** The same choice, under the name that some rows use. */
    default void onOptionChosen(int index, String text) {
        onOptionSelected(index, text);
    }

    default void onPopupDismissed() {
    }
}
