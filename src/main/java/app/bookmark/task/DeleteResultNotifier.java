/*
 * Main-thread callback for the bookmark list view that calls onSearchCleared when the operation
 * succeeded and showFailure when it did not. presenter.view is cast to BookmarkView, so it must be
 * of that type or null.
 */
package app.bookmark.task;

import bookmarkcontract.BookmarkView;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

public final class DeleteResultNotifier implements Runnable {

    public final boolean result;
    public final BookmarkPresenter presenter;

    public DeleteResultNotifier(
            BookmarkPresenter presenter,
            boolean result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        BookmarkView view = (BookmarkView) presenter.view;
        // A null view drops the result.
        if (view == null) {
            return;
        }
        if (result) {
            view.onSearchCleared();
        } else {
            view.showFailure();
        }
    }
}
