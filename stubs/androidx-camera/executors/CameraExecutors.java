// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves:
// the camera executors helper under the name that the program's holder
// app.crypto2.TransportEventWriter gives it, with only its default executor, which runs each task
// on a background thread, and its direct executor, which runs each task on the calling thread.
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class CameraExecutors {
    private static final Executor DEFAULT = Executors.newCachedThreadPool();

    private CameraExecutors() {
    }

    public static Executor defaultExecutor() {
        return DEFAULT;
    }

    /** Runs each task at once on the calling thread (CameraXExecutors.directExecutor). */
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
