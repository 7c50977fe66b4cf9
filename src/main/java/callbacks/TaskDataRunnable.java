package callbacks;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import app.view.DownloadGroupView;

/**
 * Holder of the program's own code, built as {@code new TaskDataRunnable(kind, presenter, item)}
 * and posted to the main thread. Kind 2: DownloadedTaskDetailTask's lookup of one download; the
 * downloaded list shows that download's details while its view is attached.
 */
public final class TaskDataRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskDataRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                DownloadGroupView view = (DownloadGroupView) ((DownloadedListPresenter) target).view;
                if (view != null && view.getContext() != null) {
                    view.restoreTask((DownloadTaskData) argument);
                }
                return;
            }
            default:
                return;
        }
    }
}
