/*
 * Static helpers for a linear rescale, building a number string, and closing a resource. As a
 * Function, apply passes its argument straight to NastParams.b.
 */
package app.util.resource;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import io.bidmachine.Function;
import io.bidmachine.ads.networks.nast.NastParams;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ResourceCloser implements Function {

    /**
     * Computes (con2 - original*con1) / con3; for example original 2, con1 3, con2 10, con3 2
     * gives (10-6)/2 = 2. A zero con3 yields infinity or NaN, following float rules.
     */
    public static float computeRatio(float original, float con1, float con2, float con3) {
        float first = original * con1;
        float second = con2 - first;
        return second / con3;
    }
    
    /**
     * Returns front + number + back as a builder the caller can extend, for example ("id=", 5,
     * ";") gives "id=5;".
     */
    public static StringBuilder buildString(int refValue, String stringFront, String stringBack) {
        StringBuilder sb = new StringBuilder(stringFront);
        sb.append(refValue);
        sb.append(stringBack);
        
        return sb;
    }
    
    


    /**
     * Because the parameter is an AutoCloseable, any non-null argument is closed through close(),
     * and an exception from close() goes to the caller.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) throws Exception {
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
        } else if (autoCloseable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) autoCloseable;
            if (executorService != ForkJoinPool.commonPool()) {
                boolean terminated = executorService.isTerminated();
                if (!terminated) {
                    executorService.shutdown();
                    // On the first interrupt force a shutdown, then restore the interrupt flag afterwards
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            terminated = executorService.awaitTermination(1, TimeUnit.DAYS);
                        } catch (InterruptedException unused) {
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
        } else if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) autoCloseable).release();
        } else if (autoCloseable instanceof MediaDrm) {
            ((MediaDrm) autoCloseable).release();
        } else {
            // A null argument reaches this branch and throws IllegalArgumentException.
            throw new IllegalArgumentException();
        }
    }




    @Override
    public Object apply(Object uri) {
        // Returns whatever NastParams.b gives for the argument.
        return NastParams.b(uri);

    }
}
