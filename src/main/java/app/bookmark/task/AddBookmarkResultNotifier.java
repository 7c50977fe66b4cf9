/*
 * Main-thread callback that reports the outcome of inserting a new bookmark to the edit screen,
 * calling onSaveSucceeded when the insert worked and showLoadFailure when it did not.
 */
package app.bookmark.task;

import bookmarkcontract.BookmarkEditView;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkEditPresenter;

public final class AddBookmarkResultNotifier implements Runnable {

    public final boolean result;
    public final BookmarkEditPresenter presenter;

    public AddBookmarkResultNotifier(
            BookmarkEditPresenter presenter,
            boolean result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        BookmarkEditView bookmarkAllView = presenter.view;
        // The outcome is dropped when the presenter holds no view at this point.
        if (bookmarkAllView == null) {
            return;
        }
        if (result) {
            bookmarkAllView.onSaveSucceeded();
        } else {
            bookmarkAllView.showLoadFailure();
        }
    }
}
