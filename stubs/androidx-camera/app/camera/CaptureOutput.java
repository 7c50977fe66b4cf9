// Stand-in for AndroidX CameraX (androidx.camera:camera-camera2), which no reachable registry
// serves, under the name that app.dispatch4.TaskRunnable6 gives it: a capture's result (memberless).
// There is no camera here, so none is ever made.
package app.camera;

public final class CaptureOutput {
}
