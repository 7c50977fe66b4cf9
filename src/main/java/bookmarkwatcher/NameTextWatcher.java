package bookmarkwatcher;

import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.bookmark.ui.activity.BookmarkEditActivity;

/**
 * The bookmark's name field: every edit decides again whether the confirm button is enabled.
 */
public final class NameTextWatcher implements DialogEditText.ActionListener {
    public final BookmarkEditActivity activity;

    public NameTextWatcher(BookmarkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        BookmarkEditActivity.updateConfirmButtonState(activity);
    }
}
