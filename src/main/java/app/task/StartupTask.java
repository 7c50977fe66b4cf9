package app.task;

import android.content.Context;

import app.download.notification.DownloadNotifications;

import io.bidmachine.SessionManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several startup tasks with a context.
 * Task types: 0=website-updated reminder, 1=SessionManager, other=pubnative task on a single-thread executor.
 */
public final class StartupTask implements Runnable {
    public final int type;
    public final Context context;

    /**
     * Creates startup task.
     * @param context Context passed to the task
     * @param type Task type
     */
    public StartupTask(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // Type 0 posts the website-updated reminder on the calling thread.
                DownloadNotifications.sendWebsiteNewVideoHaveUpdatedNotification(context);
                break;

            case 1:
                SessionManager.a(context);
                break;

            default:
                // With 0 core threads, at most 1 thread and 0 ms keep-alive, the worker thread
                // ends as soon as the queue is empty. Queued work runs one item at a time.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(
                        0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>()
                );
                executor.execute(new net.pubnative.lite.sdk.vpaid.utils.a_2(context, 1));
        }
    }
}
