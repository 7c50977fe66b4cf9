/*
 * A scheduler that runs tasks by posting them to one Android Handler, so they execute on that
 * handler's looper thread. Workers post each task as a Message tagged with the worker, which lets
 * dispose() drop all of that worker's pending tasks in one call. The scheduler's own schedule
 * posts directly. Every task is wrapped in ScheduledRunnable, which sends thrown errors to
 * SchedulerUtils.onError and can be cancelled on its own.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import disposables.DisposableHandle;

import handles.EmptyHandle;

import java.util.concurrent.TimeUnit;

import rx.operators.SubscribeOnObservable;

import app.rx.Scheduler;

import rx.util.SchedulerUtils;

/**
 * {@link Scheduler} which executes actions on a {@link Handler}.
 */

public final class HandlerScheduler extends Scheduler {

    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler.Worker2 createWorker() {
        return new HandlerWorker(handler);
    }

    public static final class HandlerWorker extends Worker2 {

        public final Handler handler;

        /**
         * Volatile, so a dispose() from another thread is seen by schedule.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final DisposableHandle schedule(Runnable action, TimeUnit unit) {
            if (disposed) {
                return EmptyHandle.INSTANCE;
            }
            // The delay is always zero, so the message runs as soon as the looper reaches it.
            unit = TimeUnit.NANOSECONDS;
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, action);
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            handler.sendMessageDelayed(message, unit.toMillis(0L));

            // Re-check disposed state for removal in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return EmptyHandle.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public final void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }
    }

    @Override
    public final DisposableHandle schedule(SubscribeOnObservable.SubscribeTask action) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, action);
        handler.postDelayed(scheduled, unit.toMillis(0L));
        return scheduled;
    }

    public static final class ScheduledRunnable implements Runnable, DisposableHandle {
        public final Handler handler;
        public final Runnable task;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public final void run() {
            try {
                task.run();
            } catch (Throwable t) {
                // Catching here keeps a failing task from propagating out of the Handler's
                // dispatch.
                SchedulerUtils.onError(t);
            }
        }

        @Override
        public final void dispose() {
            // Removes this runnable only while it is still pending; it has no effect once it has
            // run.
            handler.removeCallbacks(this);
        }
    }
}
