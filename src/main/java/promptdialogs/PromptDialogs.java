package promptdialogs;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

/**
 * Prompt dialogs. Written from its one caller, app.dialogs.ChoiceClickListener, which hands the
 * confirmed text of an input dialog back to the dialog.
 */
public final class PromptDialogs {

    private PromptDialogs() {
    }

    /** A dialog that asks for a line of text; each input dialog says what the text is for. */
    public abstract static class InputDialogFragment extends ThemedDialogBuilder {

        /** The user confirmed the dialog with this text. */
        public abstract void onInputConfirmed(String text);
    }
}
