package app.task;

import android.content.Context;

import app.accelerate.AccelerateManager;
import app.feature.accelerate.AccelerateStatusEvent;
import app.dispatch4.ActionRunnable7;
import app.download.notification.DownloadNotifications;
import app.download.tasks.DownloadManager2;
import app.log2.MainThreadRunner;
import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

/**
 * Executes one of several actions on a target with a long value.
 * 0: DownloadNotifications - remind of unread downloaded videos
 * 1: DownloadedListPresenter - load download task and post it to the main thread
 * 2: MRAIDPresenter.a
 * 3: DownloadNotifications.cancel with the value offset by 2000
 * other: store the value in seconds and post an update event
 */
public final class MultiActionTask implements Runnable {
    public final int type;
    public final long value;
    public final Object target;

    /**
     * Generic action task for multiple operation types.
     * @param target Operation target object (context, presenter, etc.)
     * @param value Context/operation-specific value
     * @param type Action type identifier
     */
    public MultiActionTask(Object target, long value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // value is the count of unread downloaded videos.
                DownloadNotifications.sendUnreadDownloadedVideoNotification((Context) target, value);
                break;
            }

            case 1: {
                DownloadedListPresenter presenter = (DownloadedListPresenter) target;
                // The lookup runs on the calling thread, and only the result is handed to the main
                // thread.
                DownloadTaskData taskData = presenter.downloadManager.taskDao.get(value);
                // Post result back to UI thread for UI operations
                MainThreadRunner.post(new ActionRunnable7(13, presenter, taskData));
                break;
            }

            case 2: {
                MRAIDPresenter.a((MRAIDPresenter) target, value);
                break;
            }

            case 3: {
                // The notification id is offset by 2000 before narrowing, e.g. value 5 removes
                // notification 2005.
                DownloadNotifications.cancel((int) (value + 2000), ((DownloadManager2) target).context);
                break;
            }

            default: {
                // Integer division truncates, e.g. 2500 becomes 2 and 999 becomes 0.
                int percent = (int) (value / 1000);
                AccelerateManager.TimerCallback callback = (AccelerateManager.TimerCallback) target;
                callback.outer.remainingSeconds = percent;
                // The event is posted after seconds is stored, so receivers read the new value.
                org.greenrobot.eventbus.EventBus.getDefault().post(new AccelerateStatusEvent());
            }
        }
    }
}
