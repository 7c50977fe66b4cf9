/* Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks), which no reachable registry serves. */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.complete(result, null, false);
        return task;
    }

    public static <T> Task<T> forException(Exception e) {
        Task<T> task = new Task<>();
        task.complete(null, e, false);
        return task;
    }

    public static <T> Task<T> forCanceled() {
        Task<T> task = new Task<>();
        task.complete(null, null, true);
        return task;
    }

    public static <T> Task<T> call(Callable<T> callable) {
        return call(Task.MAIN_THREAD, callable);
    }

    public static <T> Task<T> call(Executor executor, final Callable<T> callable) {
        final Task<T> task = new Task<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.complete(callable.call(), null, false);
                } catch (Exception e) {
                    task.complete(null, e, false);
                }
            }
        });
        return task;
    }

    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        // This waits even when called on the main thread, where Play services throws
        // IllegalStateException instead of waiting.
        task.await();
        return resultOf(task);
    }

    public static <T> T await(Task<T> task, long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        if (!task.await(unit.toMillis(timeout))) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        return resultOf(task);
    }

    private static <T> T resultOf(Task<T> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new java.util.concurrent.CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        return whenAllComplete(Arrays.asList(tasks));
    }

    public static Task<List<Task<?>>> whenAllComplete(final Collection<? extends Task<?>> tasks) {
        final Task<List<Task<?>>> all = new Task<>();
        // A null collection, or a null array passed to the varargs form, throws
        // NullPointerException here; Play services returns a task already completed with an empty
        // list.
        final List<Task<?>> list = new ArrayList<Task<?>>(tasks);
        if (list.isEmpty()) {
            all.complete(list, null, false);
            return all;
        }
        final AtomicInteger left = new AtomicInteger(list.size());
        Executor direct = new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        for (Task<?> t : list) {
            addDone(t, direct, new Runnable() {
                @Override
                public void run() {
                    if (left.decrementAndGet() == 0) {
                        all.complete(list, null, false);
                    }
                }
            });
        }
        return all;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void addDone(Task t, Executor executor, final Runnable r) {
        t.addOnCompleteListener(executor, new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                r.run();
            }
        });
    }
}
