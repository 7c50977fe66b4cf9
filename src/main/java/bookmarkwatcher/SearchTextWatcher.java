package bookmarkwatcher;

import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;

/**
 * The bookmark search field: every edit reloads the list for the text, and the Go key reloads
 * it the same way.
 */
public final class SearchTextWatcher implements DialogEditText.ActionListener {
    public final BookmarkActivity activity;

    public SearchTextWatcher(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.onSearchCleared();
    }

    @Override
    public void onConfirm() {
        activity.loadBookmarksForQuery();
    }
}
