package dispatch;

import android.content.Context;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.download.tasks.DownloadManager2;
import app.lifecycle2.MainThreadHandler;
import app.prefs.BrowserPrefs;
import app.view.BrowserView;
import downloadmodel.TransferCounts;

/**
 * Holder of the program's own code, built as {@code new RefreshTask(n, target, context)}; n picks
 * the case.
 * 3: counts the downloads for the browser tab's download status, as the file manager does (tasks
 * downloading, failed, and downloaded since the last checked task), and shows them on the tab's
 * view on the main thread.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Context context;

    public RefreshTask(int kind, Object target, Context context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3 -> {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
                DownloadManager2 downloadManager = DownloadManager2.getInstance(context);
                TransferCounts counts = new TransferCounts();
                counts.first = downloadManager.taskDao.countByStates(new int[]{4, 2, 1});
                counts.third = downloadManager.taskDao.countByStates(new int[]{10});
                counts.second = downloadManager.countTasksAfter(BrowserPrefs.config.getLong(context, "checked_latest_task_id", 0L));
                MainThreadHandler.post(() -> {
                    BrowserView view = (BrowserView) presenter.view;
                    if (view != null) {
                        view.showCard(counts);
                    }
                });
            }
            default -> {
            }
        }
    }
}
