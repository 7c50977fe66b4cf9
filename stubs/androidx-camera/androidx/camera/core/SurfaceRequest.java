// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves: a
// request for a surface, only its transformation-info listener and info types, which the program's
// holder app.dispatch4.ActionRunnable6 names, and its Result (of), which TaskDispatcher2 makes.
// There is no camera, so no request and no info are ever made and no listener is told anything.
package androidx.camera.core;

public final class SurfaceRequest {
    public interface TransformationInfoListener {
        void onTransformationInfoUpdate(TransformationInfo transformationInfo);
    }

    public static final class TransformationInfo {
    }

    /** The outcome of a surface request (result code and surface), as CameraX reports it. */
    public abstract static class Result {
        public static Result of(int resultCode, android.view.Surface surface) {
            return new Result() {
            };
        }
    }

    // The requested size and the step that hands the camera a surface (for the default surface
    // provider in app.dispatch4.DispatchAdapter). There is no camera, so no request is ever made.
    private android.util.Size resolution;

    public android.util.Size getResolution() {
        return resolution;
    }

    public void provideSurface(android.view.Surface surface, java.util.concurrent.Executor executor,
            androidx.core.util.Consumer<Result> resultListener) {
    }
}
