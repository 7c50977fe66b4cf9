/*
 * Looks up a download task by id on the calling thread and posts its name, together with the id,
 * to DownloadedItemUpdateTask on the main thread.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.download.tasks.DownloadManager2;
import app.view.DownloadGroupView;

public final class DownloadedItemLoadTask implements Runnable {

    public final DownloadedListPresenter presenter;
    public final DownloadGroupView view;
    public final long itemId;

    public DownloadedItemLoadTask(DownloadedListPresenter presenter, DownloadGroupView v, long itemId) {
        this.presenter = presenter;
        this.view = v;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        Logger2 mLogger2 = DownloadedListPresenter.logger;
        DownloadManager2 instance = DownloadManager2.getInstance(this.view.getContext());
        // A missing record ends the task with nothing posted. When a record is found, it is
        // fetched a second time to read its name, so find runs twice for each hit.
        if (instance.taskDao.find(this.itemId) == null) {
            return;
        }
        String name = instance.taskDao.find(this.itemId).getName();
        MainThreadHandler.post(new DownloadedItemUpdateTask(presenter, itemId, name));
    }
}
