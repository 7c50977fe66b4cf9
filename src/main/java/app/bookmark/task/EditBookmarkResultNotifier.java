/*
 * Main-thread callback that reports an update of an existing bookmark to the edit screen, calling
 * onUpdateSucceeded on success and showEditFailure otherwise.
 */
package app.bookmark.task;

import bookmarkcontract.BookmarkEditView;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkEditPresenter;

public final class EditBookmarkResultNotifier implements Runnable {

    public final boolean result;
    public final BookmarkEditPresenter presenter;

    public EditBookmarkResultNotifier(
            BookmarkEditPresenter presenter,
            boolean result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        BookmarkEditView view = presenter.view;
        // The result is ignored when the presenter has no view.
        if (view == null) {
            return;
        }
        if (result) {
            view.onUpdateSucceeded();
        } else {
            view.showEditFailure();
        }
    }
}
