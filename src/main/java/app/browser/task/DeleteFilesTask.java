/*
 * Deletes each path in a list on whatever thread runs it and counts successes and failures. It
 * then posts a FileDeleteResultTask to the main thread, carrying the presenter, the callback list
 * and both counts.
 */
package app.browser.task;

import app.lifecycle2.MainThreadHandler;
import com.sollevik.feature.browser.ui.presenter.FileBrowserPresenter;

import java.io.File;
import java.util.ArrayList;

public final class DeleteFilesTask implements Runnable {
    public final FileBrowserPresenter presenter;
    public final ArrayList paths;
    public final ArrayList callback;

    public DeleteFilesTask(FileBrowserPresenter presenter, ArrayList paths, ArrayList callback) {
        this.presenter = presenter;
        this.paths = paths;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ArrayList filePaths = this.paths;
        int size = filePaths.size();
        int deleted = 0;
        int failed = 0;
        for (int index = 0; index < size; index++) {
            // Every element must be a String; any other type throws ClassCastException and no
            // result is posted.
            String path = (String) filePaths.get(index);
            // File.delete returns false for a missing file or a non-empty directory, so those
            // count as failures.
            if (new File(path).delete()) {
                deleted++;
            } else {
                failed++;
            }
        }
        // Posted once, after the whole loop, so the main thread sees only the final totals.
        MainThreadHandler.post(new FileDeleteResultTask(presenter, callback, deleted, failed));
    }
}
