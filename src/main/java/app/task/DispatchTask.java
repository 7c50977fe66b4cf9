package app.task;

import android.content.Context;

import app.download.notification.DownloadNotifications;

import app.dispatch3.DispatchRunnable;
import app.log2.MainThreadRunner;
import com.downloader.db.model.DownloadTaskData;
import com.ironsource.w2_2;
import com.ironsource.w6_2$a;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

/**
 * Dispatches operations based on operation type.
 * 0: DownloadNotifications - remind of unread downloaded images
 * 1: DownloadedListPresenter - load download task and post it to the main thread
 * other: w6_2$a.h
 */
public final class DispatchTask implements Runnable {
    public final int type;
    public final long value;
    public final Object target;

    /**
     * Generic dispatch task for various operations.
     * @param target Parameter object (type varies by operation)
     * @param value Operation value (ID, timeout, etc.)
     * @param type Operation type identifier
     */
    public DispatchTask(Object target, long value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // value is the count of unread downloaded images.
                DownloadNotifications.sendUnreadDownloadedImageNotification((Context) target, value);
                break;
            }

            case 1: {
                final DownloadedListPresenter presenter = (DownloadedListPresenter) target;
                // Read off the main thread, then posted so the presenter receives the result on
                // the main thread.
                DownloadTaskData result = presenter.downloadManager.taskDao.get(value);
                MainThreadRunner.post(new DispatchRunnable(13, presenter, result));
                break;
            }

            default: {
                w2_2 adView = (w2_2) target;
                // Any type other than 0 or 1 casts target to w2_2.
                w6_2$a.h(adView, value);
            }
        }
    }
}
