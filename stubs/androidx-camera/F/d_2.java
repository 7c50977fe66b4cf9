// Stand-in for AndroidX CameraX (androidx.camera), which no reachable registry serves: a CameraX internal under the
// shortened name that the program's holder app.dispatch4.ActionRunnable7 gives it
// (a future chain): a future that forwards to the one it wraps.
package F;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public class d_2<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
    d_2(ListenableFuture<V> delegate) {
        super(delegate);
    }

    public static <V> d_2<V> a(ListenableFuture<V> future) {
        return future instanceof d_2 ? (d_2<V>) future : new d_2<>(future);
    }
}
