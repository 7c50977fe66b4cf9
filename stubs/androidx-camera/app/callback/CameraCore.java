package app.callback;

import java.util.concurrent.Executor;

/**
 * Stand-in for AndroidX CameraX's camera runtime (androidx.camera.core.CameraX) under the name that
 * app.callback.TaskAdapter gives it: only the executor its initialisation runs on. CameraX is not
 * on the class path, and there is no camera.
 */
public final class CameraCore {
    public final Executor cameraExecutor;

    public CameraCore(Executor cameraExecutor) {
        this.cameraExecutor = cameraExecutor;
    }
}
