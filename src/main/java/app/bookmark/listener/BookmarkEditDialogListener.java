/*
 * Backs the name dialog of BookmarkEditActivity. Confirming has the activity recompute its confirm
 * button state. Cancelling hides the soft keyboard through the window token of the nameEdit field.
 */
package app.bookmark.listener;

import android.view.inputmethod.InputMethodManager;

import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.bookmark.ui.activity.BookmarkEditActivity;

public final class BookmarkEditDialogListener implements DialogEditText.ActionListener {
    public final BookmarkEditActivity activity;

    public BookmarkEditDialogListener(BookmarkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // The static helper takes the activity as an argument, so this listener needs nothing
        // beyond the reference kept from construction.
        BookmarkEditActivity.updateConfirmButtonState(this.activity);
    }

    @Override
    public final void onCancel() {
        BookmarkEditActivity act = this.activity;
        InputMethodManager imm = (InputMethodManager) act.getSystemService("input_method");
        imm.hideSoftInputFromWindow(act.nameEdit.getWindowToken(), 0);
    }
}
