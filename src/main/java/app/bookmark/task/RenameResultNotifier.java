/*
 * Main-thread callback for a bookmark rename. On success it calls onSearchCleared on the list
 * view; on failure it shows the fail_to_edit string as a message.
 */
package app.bookmark.task;

import bookmarkcontract.BookmarkView;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

import one.browser.video.downloader.web.navigation.R;

public final class RenameResultNotifier implements Runnable {

    public final boolean result;
    public final BookmarkPresenter presenter;

    public RenameResultNotifier(
            BookmarkPresenter presenter,
            boolean result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        BookmarkView view = (BookmarkView) presenter.view;
        // A null view drops the result; otherwise the view's own context supplies the failure
        // text.
        if (view == null) {
            return;
        }
        if (result) {
            view.onSearchCleared();
        } else {
            view.showMessage(view.getContext().getString(R.string.fail_to_edit));
        }
    }
}
