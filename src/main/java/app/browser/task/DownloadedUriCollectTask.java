/*
 * Turns a list of download ids into file URIs for their local paths and posts the URI list to the
 * main thread for the presenter, so the database lookups happen on the thread that runs this task.
 */
package app.browser.task;

import android.net.Uri;

import com.applovin.impl.DownloadedShareRunnable;
import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.download.tasks.DownloadManager2;
import app.util.SystemUtils;
import app.view.DownloadGroupView;

import java.io.File;
import java.util.ArrayList;

public final class DownloadedUriCollectTask implements Runnable {

    public final DownloadedListPresenter presenter;
    public final ArrayList ids;
    public final DownloadGroupView view;

    public DownloadedUriCollectTask(DownloadedListPresenter presenter, ArrayList ids, DownloadGroupView v) {
        this.presenter = presenter;
        this.ids = ids;
        this.view = v;
    }

    @Override
    public void run() {
        Logger2 mLogger2 = DownloadedListPresenter.logger;
        ArrayList uris = new ArrayList();
        // Each element is cast to Long, so an element of any other type throws ClassCastException.
        // Ids with no record are skipped, so the URI list can be shorter than ids, or empty.
        for (Object id : ids) {
            DownloadManager2 manager = presenter.downloadManager;
            DownloadTaskData data = manager.taskDao.find((Long) id);
            if (data != null) {
                DownloadGroupView view = this.view;
                File file = new File(data.localPath);
                // The URI is built from the captured view's context and the record's localPath.
                Uri fileUri = SystemUtils.getFileUri(view.getContext(), file);
                uris.add(fileUri);
            }
        }
        MainThreadHandler.post(new DownloadedShareRunnable(2, presenter, uris));
    }
}
