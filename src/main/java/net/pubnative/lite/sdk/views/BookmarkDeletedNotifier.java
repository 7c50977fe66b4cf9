package net.pubnative.lite.sdk.views;

import bookmarkcontract.BookmarkView;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

/**
 * The program's own task, posted to the main thread once a bookmark is queued for removal
 * (DeleteBookmarkTask): the list shows the "deleted" snackbar, if the view is still attached.
 */
public final class BookmarkDeletedNotifier implements Runnable {
    public final BookmarkPresenter presenter;
    public final BookmarkInfo bookmark;

    public BookmarkDeletedNotifier(BookmarkPresenter presenter, BookmarkInfo bookmark) {
        this.presenter = presenter;
        this.bookmark = bookmark;
    }

    @Override
    public final void run() {
        BookmarkView view = (BookmarkView) this.presenter.view;
        if (view != null) {
            view.showDeletedSnackbar();
        }
    }
}
