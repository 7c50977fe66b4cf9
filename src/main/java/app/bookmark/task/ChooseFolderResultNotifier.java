/*
 * Main-thread callback that tells the folder-chooser view whether creating a folder worked,
 * calling refreshFolder on success and showFailure on failure.
 */
package app.bookmark.task;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter;

import bookmarkcontract.BookmarkChooseView;

public final class ChooseFolderResultNotifier implements Runnable {

    public final boolean result;
    public final BookmarkChoosePresenter presenter;

    public ChooseFolderResultNotifier(
            BookmarkChoosePresenter presenter,
            boolean result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        BookmarkChooseView view = presenter.view;
        // Nothing happens if the presenter has no view when this runs.
        if (view == null) {
            return;
        }
        if (result) {
            view.refreshFolder();
        } else {
            view.showFailure();
        }
    }
}
