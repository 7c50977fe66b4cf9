// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves:
// its executors, with the direct one that runs each task at once on the calling thread.
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

public final class CameraXExecutors {
    private CameraXExecutors() {
    }

    public static Executor directExecutor() {
        return Runnable::run;
    }
}
