/*
 * Shows the outcome of a bookmark folder insert on the presenter's view, cast to
 * BookmarkFolderView. BookmarkDispatchRunnable mode 1 posts it.
 */
package bookmark.tasks;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

import bookmark.view.BookmarkFolderView;

/**
 * Delivers a bookmark folder insert result to the bookmark folder view.
 */
public final class BookmarkRefreshRunnable implements Runnable {

    public final BookmarkPresenter presenter;
    public final boolean success;

    public BookmarkRefreshRunnable(BookmarkPresenter presenter, boolean success) {
        this.presenter = presenter;
        this.success = success;
    }

    @Override
    public void run() {
        BookmarkFolderView view = (BookmarkFolderView) this.presenter.view;
        // Nothing happens when the presenter has no view attached.
        if (view != null) {
            // Success calls showEmptyView and failure calls onSearchEnd.
            if (this.success) {
                view.showEmptyView();
            } else {
                view.onSearchEnd();
            }
        }
    }
}
