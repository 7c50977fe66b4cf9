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
}
