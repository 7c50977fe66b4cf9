/*
 * Releases a resource according to its runtime type, adds four strings to a collector, sets a flag
 * when passed true, and type-checks a delivered listener. close2 sends every failure through
 * rethrowUnchecked, so checked exceptions escape without being wrapped.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import listeners.ListenerList;
import strings.StringCollector;

public final class ResourceCloser implements ListenerList.Event, com.facebook.internal.r_2.a_2 {
    public static void close2(Cursor resource) {
        try {
            // Types are tested in order, so an AutoCloseable is closed even if it also matches a
            // later branch.
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
            } else if (resource instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) resource;
                // The shared common pool is skipped and left running.
                if (service != ForkJoinPool.commonPool()) {
                    boolean termination = service.isTerminated();
                    if (!termination) {
                        service.shutdown();
                        boolean interrupted = false;
                        // Waits in one-day steps until termination; the first interrupt escalates
                        // to shutdownNow, and later interrupts are absorbed while waiting
                        // continues.
                        while (!termination) {
                            try {
                                termination = service.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    service.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        // Restores the interrupt status so callers still see the interrupt.
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } else if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
            } else if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
            } else if ((Object) resource instanceof MediaDrm) {
                ((MediaDrm) (Object) resource).release();
            } else {
                // Any other type, null included, lands here, and the catch rethrows this exception
                // unchanged.
                throw new IllegalArgumentException();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Adds the four strings in argument order.
     */
    public static void addStrings(StringCollector collector, String first, String second, String third, String fourth) {
        collector.add(first);
        collector.add(second);
        collector.add(third);
        collector.add(fourth);
    }

    @Override
    public void b(boolean enabled) {
        // False leaves p as it was.
        if (enabled) {
            com.facebook.c_2.p = true;
        }
    }

    @Override
    public void invoke(Object object) {
        ((AnalyticsListener) object).getClass();
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so this cast does no check and the original throwable is thrown as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
