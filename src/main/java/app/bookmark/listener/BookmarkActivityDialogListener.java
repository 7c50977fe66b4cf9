/*
 * Backs the text-entry dialog shown by BookmarkActivity. Confirming asks the presenter's view to
 * delete the bookmark whose id the activity holds in bookmarkId. Cancelling only hides the soft
 * keyboard that is bound to the activity's name input.
 */
package app.bookmark.listener;

import android.view.inputmethod.InputMethodManager;

import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;

public final class BookmarkActivityDialogListener implements DialogEditText.ActionListener {
    public final BookmarkActivity activity;

    public BookmarkActivityDialogListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        BookmarkActivity act = this.activity;
        act.nameInput.getText().toString();
        act.presenter.getView().deleteBookmark(act.bookmarkId);
    }

    @Override
    public final void onCancel() {
        BookmarkActivity act = this.activity;
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE, so the cast to
        // InputMethodManager matches what the platform returns for that key.
        InputMethodManager imm = (InputMethodManager) act.getSystemService("input_method");
        imm.hideSoftInputFromWindow(act.nameInput.getWindowToken(), 0);
    }
}
