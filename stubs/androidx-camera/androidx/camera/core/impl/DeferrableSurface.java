// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which is on Google's Maven only: a
// camera surface whose termination is told to a future's completer. Only the lock, the completer
// field, the termination future, the closed flag, the use count, the two global counts and the step
// that logs them, under the names that the program's holders give them (the library keeps them
// private); there is no camera, so no surface is ever made.
package androidx.camera.core.impl;

import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicInteger;

public class DeferrableSurface {
    public static final AtomicInteger usedCount = new AtomicInteger(0);
    public static final AtomicInteger activeCount = new AtomicInteger(0);

    public final Object lock = new Object();
    public CallbackToFutureAdapter.Completer<Void> terminationCompleter;
    public boolean closed;
    public int useCount;
    public final ListenableFuture<Void> terminationFuture = CallbackToFutureAdapter.getFuture(completer -> {
        synchronized (lock) {
            terminationCompleter = completer;
        }
        return "DeferrableSurface-termination(" + this + ")";
    });

    /** The failure of a step that needed a surface already closed, as the library has it. */
    public static final class SurfaceClosedException extends Exception {
        private final DeferrableSurface deferrableSurface;

        public SurfaceClosedException(String message, DeferrableSurface surface) {
            super(message);
            deferrableSurface = surface;
        }

        public DeferrableSurface getDeferrableSurface() {
            return deferrableSurface;
        }
    }

    public void logSurfaceCount(int totalCount, int useCount, String message) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + totalCount + ", used_surfaces=" + useCount + "](" + this + "}");
    }

    /** Closes the surface, as the library's close does: no surface is ever made, so it only marks it closed. */
    public void close() {
        synchronized (lock) {
            closed = true;
        }
    }

    /** The future that completes once the surface is terminated (for app.cloud.BackgroundTaskRunner). */
    public ListenableFuture<Void> getTerminationFuture() {
        return com.google.common.util.concurrent.Futures.nonCancellationPropagating(terminationFuture);
    }
}
