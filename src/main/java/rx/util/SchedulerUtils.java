/*
 * Error and scheduler helpers: onError prints a failure and hands it to the current thread's
 * uncaught-exception handler, while createScheduler calls a Callable, checks its result with b_2.a
 * and throws whatever rb0.a_2.a returns for any failure.
 */
package rx.util;

import app.rx.d_2;

import java.util.concurrent.Callable;

import jb0.c_2;
import jb0.e_2;

import lb0.b_2;

public final class SchedulerUtils {
    public static void onError(Throwable th) {
        // A null error becomes a NullPointerException with an explanatory message; any type
        // outside the five listed in the next test is wrapped in e_2 before it is printed and
        // reported.
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(th instanceof c_2) && !(th instanceof IllegalStateException) && !(th instanceof NullPointerException)
                && !(th instanceof IllegalArgumentException) && !(th instanceof jb0.a_2)) {
            th = new e_2(th);
        }
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }

    public static d_2 createScheduler(Callable<d_2> callable) {
        try {
            d_2 call = callable.call();
            b_2.a(call, "Scheduler Callable result can't be null");
            return call;
        } catch (Throwable th) {
            throw rb0.a_2.a(th);
        }
    }
}
