package app.task;

import android.content.Context;

import app.download.notification.DownloadNotifications;

import com.ironsource.w2_2;
import com.ironsource.w6_2$a;

/**
 * Runs an action on a target with a long value.
 * Type 0 reports a failure status through DownloadNotifications; other types call the IronSource handler.
 */
public final class DelayedTask implements Runnable {
    public final int type;
    public final Object target;
    public final long delayMillis;

    /**
     * Creates delayed task wrapper.
     * @param target Target object (Context for type 0, w2_2 otherwise)
     * @param delayMillis Value passed along with the target
     * @param type Task type
     */
    public DelayedTask(Object target, long delayMillis, int type) {
        this.type = type;
        this.target = target;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                Context context = (Context) target;
                // Type 0 always reports Failure. The long is passed through unchanged.
                DownloadNotifications.DownloadResult type = DownloadNotifications.DownloadResult.Failure;
                DownloadNotifications.sendDownloadResultNotification(context, type, delayMillis);
                break;
            }

            default: {
                // Any type other than 0 casts target to w2_2. A target of another type throws
                // ClassCastException.
                w2_2 adReport = (w2_2) target;
                w6_2$a.f(adReport, delayMillis);
            }
        }
    }
}
