package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import rx.exceptions.Exceptions;

/**
 * Android-specific Schedulers.
 */
public final class AndroidSchedulers {

    /**
     * A {@link HandlerScheduler} which executes actions on the Android main thread.
     */
    public static final HandlerScheduler mainThread;

    static {
        // Any failure while reading the holder, including a null scheduler, is rethrown through
        // Exceptions.propagate, which fails this class's initialization.
        HandlerScheduler scheduler;
        try {
            scheduler = MainThreadHolder.scheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        mainThread = scheduler;
    }

    /**
     * The scheduler is built here, wrapping a Handler bound to the main Looper.
     */
    public static final class MainThreadHolder {
        public static final HandlerScheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
