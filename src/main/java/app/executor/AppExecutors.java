/*
 * Lazily creates and hands out one shared instance each of a disk-I/O executor, a network-I/O
 * executor and a main-thread executor. Each getter returns the cached instance without locking
 * when it is already set. Otherwise it locks on the holder class and checks again before
 * constructing, so concurrent first calls build one instance.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class AppExecutors {
    @NonNull
    public static DiskIoExecutor getDiskIoExecutor() {
        if (DiskIoExecutor.instance != null) {
            return DiskIoExecutor.instance;
        }
        synchronized (DiskIoExecutor.class) {
            if (DiskIoExecutor.instance == null) {
                DiskIoExecutor.instance = new DiskIoExecutor();
            }
            return DiskIoExecutor.instance;
        }
    }

    @NonNull
    public static NetworkIoExecutor getNetworkIoExecutor() {
        if (NetworkIoExecutor.instance != null) {
            return NetworkIoExecutor.instance;
        }
        synchronized (NetworkIoExecutor.class) {
            if (NetworkIoExecutor.instance == null) {
                NetworkIoExecutor.instance = new NetworkIoExecutor();
            }
            return NetworkIoExecutor.instance;
        }
    }

    @NonNull
    public static MainThreadExecutor getMainThreadExecutor() {
        if (MainThreadExecutorHolder.instance != null) {
            return MainThreadExecutorHolder.instance;
        }
        synchronized (MainThreadExecutorHolder.class) {
            if (MainThreadExecutorHolder.instance == null) {
                // The Handler is bound to the main Looper, so it targets the main thread no matter
                // which thread makes the first call.
                MainThreadExecutorHolder.instance = new MainThreadExecutor(new Handler(Looper.getMainLooper()));
            }
            return MainThreadExecutorHolder.instance;
        }
    }
}
