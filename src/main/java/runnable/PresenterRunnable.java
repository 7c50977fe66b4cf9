package runnable;

import bookmarkcontract.BookmarkView;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

/**
 * Holder of the program's own code, built as {@code new PresenterRunnable(target, n)}: run()
 * switches on n.
 * Case 1: BookmarkPresenter.releaseManager has put back the bookmarks whose removal was pending;
 * the bookmark list is loaded again on the main thread, if a view is still attached.
 * Case 2: DownloadManager2 has paused a task (FinishRunnable); its callback hears of it.
 */
public final class PresenterRunnable implements Runnable {
    public final Object a;
    public final int b;

    public PresenterRunnable(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 1: {
                BookmarkView view = (BookmarkView) ((BookmarkPresenter) this.a).view;
                if (view != null) {
                    view.loadBookmarksForQuery();
                }
                return;
            }
            case 2:
                ((app.download.tasks.DownloadManager2.Callback) this.a).onComplete();
                return;
            default:
                return;
        }
    }
}
