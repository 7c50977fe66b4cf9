/*
 * Shows, on the SelectFoldersPresenter's view, how many files a move placed in the new folder.
 */
package app.dispatch;

import com.belnorex.presenters.SelectFoldersPresenter;

import views.contract.ThumbnailView;

public final class NotifyFilesMovedTask implements Runnable {
    public final SelectFoldersPresenter presenter;
    public final int movedCount;

    public NotifyFilesMovedTask(SelectFoldersPresenter presenter, int movedCount, int failedCount) {
        this.presenter = presenter;
        this.movedCount = movedCount;
    }

    @Override
    public void run() {
        ThumbnailView v = presenter.view;
        // Skips the update when the view is gone or has no context.
        if (v != null && v.getContext() != null) {
            v.showThumbnailCount(movedCount);
        }
    }
}
