// Stand-in for AndroidX CameraX's camera control errors (androidx.camera:camera-core,
// CameraControl.OperationCanceledException), which no reachable registry serves, under the name that
// app.dispatch.CameraControlUpdater gives them: the failure of an operation that a newer one replaced.
package control;

public final class ControlErrors {
    public static final class CanceledException extends Exception {
        public CanceledException(String message) {
            super(message);
        }
    }
}
