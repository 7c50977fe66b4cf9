package app.rx;

import java.util.concurrent.TimeUnit;

import disposables.Disposable;

import rx.operators.ObserveOnObservable;
import rx.operators.SubscribeOnObservable;

import rx.schedulers.ExecutorWorker;

/**
 * A {@code Scheduler} is an object that specifies an abstract mechanism to perform a
 * logical unit of work on a particular thread.
 */
public abstract class Scheduler {

    /*
     * Reads the clock drift tolerance from {@code rx2.scheduler.drift-tolerance} (in minutes);
     * the converted value is not kept.
     */
    static {
        // Defaults to 15 minutes. The result is discarded, so the property does not change
        // scheduling here.
        long tolerance = Long
                .getLong("rx2.scheduler.drift-tolerance", 15);
        TimeUnit.MINUTES.toNanos(tolerance);
    }

    /**
     * Schedules a Runnable for execution without any time delay.
     *
     * @param run
     *            the Runnable to schedule
     * @return the Disposable that let's one cancel this particular task.
     */
    public Disposable scheduleDirect(SubscribeOnObservable.SubscribeTask run) {
        return schedule(run);
    }

    /**
     * Schedules a Runnable for execution without any time delay on a newly created
     * {@link Scheduler.Worker2}.
     *
     * @param run
     *            the Runnable to schedule
     * @return the Disposable that let's one cancel this particular task.
     */
    public Disposable schedule(SubscribeOnObservable.SubscribeTask run) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        // Each direct task gets its own new worker. That worker is disposed when the task ends.
        Worker2 worker = createWorker();
        ScheduledRunnable task = new ScheduledRunnable(run, worker);
        // Runs with no delay. The unit is passed only to satisfy the worker's signature.
        worker.schedule(task, unit);
        return task;
    }

    /**
     * Returns a new {@link Scheduler.Worker2} instance that can be used to schedule subtasks
     * for sequential execution on a thread (pool).
     * @return the Worker instance
     */
    public abstract Worker2 createWorker();

    public abstract static class Worker2 implements Disposable {

        public abstract Disposable schedule(Runnable run, TimeUnit unit);

        /**
         * Schedules an Runnable for execution without any time delay.
         *
         * @param run
         *            the Runnable to schedule
         */
        public void schedule(ObserveOnObservable.ObserveOnObserver run) {
            schedule(run, TimeUnit.NANOSECONDS);
        }
    }

    public static final class ScheduledRunnable implements Disposable, Runnable {
        public final SubscribeOnObservable.SubscribeTask task;
        public final Worker2 worker;

        /**
         * Non-null only while run() is executing. dispose() uses it to tell whether it is being
         * called from inside the task.
         */
        public Thread runner;

        public ScheduledRunnable(SubscribeOnObservable.SubscribeTask task, Worker2 worker) {
            this.task = task;
            this.worker = worker;
        }
        @Override
        public final void run() {
            runner = Thread.currentThread();
            try {
                task.run();
            } finally {
                // Runs even when the task throws, so a worker never outlives its single task.
                dispose();
                runner = null;
            }
        }

        @Override
        public final void dispose() {
            // From the running thread, an ExecutorWorker's executor gets shutdown(), which does
            // not interrupt the task still executing. Every other case goes through
            // worker.dispose().
            if (runner == Thread.currentThread() && worker instanceof ExecutorWorker) {
                // Disposing from the running thread only shuts the executor down once.
                ExecutorWorker executorWorker = (ExecutorWorker) worker;
                if (!executorWorker.disposed) {
                    executorWorker.disposed = true;
                    executorWorker.executor.shutdown();
                }
            } else {
                worker.dispose();
            }
        }

    }

}
