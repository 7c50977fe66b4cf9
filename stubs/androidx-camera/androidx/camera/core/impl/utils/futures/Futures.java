// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves:
// its future helpers, with the step that hands a future's outcome on to a completer and the future
// already done with a value or failed, as the library does.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class Futures {
    private Futures() {
    }

    /** A future already done with the value, as the library's immediateFuture. */
    public static <V> ListenableFuture<V> immediateFuture(V value) {
        return com.google.common.util.concurrent.Futures.immediateFuture(value);
    }

    /** A future already failed with the cause, as the library's immediateFailedFuture. */
    public static <V> ListenableFuture<V> immediateFailedFuture(Throwable cause) {
        return com.google.common.util.concurrent.Futures.immediateFailedFuture(cause);
    }

    public static <V> void propagate(boolean propagateCancellation, final ListenableFuture<V> input,
            final CallbackToFutureAdapter.Completer<V> completer, Executor executor) {
        com.google.common.util.concurrent.Futures.addCallback(input, new FutureCallback<V>() {
            @Override
            public void onSuccess(V result) {
                completer.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                completer.setException(t);
            }
        }, executor);
        if (propagateCancellation) {
            completer.addCancellationListener(() -> input.cancel(true), Runnable::run);
        }
    }
}
