// Stand-in for AndroidX CameraX (androidx.camera), which no reachable registry serves: a CameraX internal under the
// shortened name that the program's holder app.dispatch4.ActionRunnable7 gives it
// (the futures helper): the two steps that holder calls, done by Guava's Futures as the library does.
package F;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class e_2 {
    private e_2() {
    }

    /** Adds a callback that hears the future's outcome on the executor. */
    public static <V> void a(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }

    /** Chains an asynchronous step after the input future. */
    public static <I, O> ListenableFuture<O> g(ListenableFuture<I> input, AsyncFunction<? super I, ? extends O> function, Executor executor) {
        return Futures.transformAsync(input, function, executor);
    }
}
