package app.callback;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

/**
 * Stand-in for AndroidX CameraX's initialisation step (CameraX's init-and-retry task) under the
 * name that app.callback.TaskAdapter gives it. There is no camera: the initialisation fails at
 * once through its completer.
 */
public final class CameraInitTask implements Runnable {
    public final CameraCore camera;
    public final Context context;
    public final Executor executor;
    public final CallbackToFutureAdapter.Completer<Object> completer;
    public final long startTime;

    public CameraInitTask(CameraCore camera, Context context, Executor executor,
                          CallbackToFutureAdapter.Completer<Object> completer, long startTime) {
        this.camera = camera;
        this.context = context;
        this.executor = executor;
        this.completer = completer;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        completer.setException(new IllegalStateException("No camera"));
    }
}
