/*
 * Main-thread half of a file deletion: it shows the deleted count as the file browser view's
 * status.
 */
package app.browser.task;

import app.view.FileBrowserView;
import com.sollevik.feature.browser.ui.presenter.FileBrowserPresenter;

import java.util.ArrayList;

public final class FileDeleteResultTask implements Runnable {
    public final FileBrowserPresenter presenter;
    public final int deletedCount;

    public FileDeleteResultTask(FileBrowserPresenter presenter, ArrayList callback, int deletedCount, int failedCount) {
        this.presenter = presenter;
        this.deletedCount = deletedCount;
    }

    @Override
    public final void run() {
        FileBrowserView view = this.presenter.view;
        // The view may have been detached while the deletion ran; in that case the count is
        // dropped and nothing is shown.
        if (view != null) {
            view.setStatus(deletedCount);
        }
    }
}
