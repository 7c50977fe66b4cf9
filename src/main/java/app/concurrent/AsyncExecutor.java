/*
 * Shared main-thread Handler and a small background pool: one core thread, two at most, a
 * five-slot queue, and silent dropping of tasks beyond that.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncExecutor {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(5), new NumberedThreadFactory(), new DiscardRejectedHandler());

    static {
        // Lets even the single core thread exit after 30 idle seconds.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }
}
