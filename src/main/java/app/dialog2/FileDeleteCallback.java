/*
 * Bridges two callbacks through two untyped fields. A Dialog2 confirmation deletes a File through
 * the legacy activity's fileHandler, and an option click forwards an Integer to a bottom-sheet
 * menu.
 */
package app.dialog2;

import app.ui.MediaItemAdapter;
import com.jalnolin.activities.LegacyMainActivity;

import dialogs.Dialog2;

import java.io.File;

public final class FileDeleteCallback implements MediaItemAdapter.OptionClickListener, Dialog2.DialogListener {
    /**
     * Which cast applies depends on the method called; a mismatched pair throws
     * ClassCastException.
     */
    public final Object activity;
    public final Object file;

    public FileDeleteCallback(Object activity, Object file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(Dialog2 dialog2) {
        ((LegacyMainActivity) activity).fileHandler.delete((File) file);
    }

    @Override
    public void onClick() {
        BottomSheetMenuDialog dialog = (BottomSheetMenuDialog) this.activity;
        Integer file = (Integer) this.file;
        dialog.onOptionClicked(file);
    }
}
