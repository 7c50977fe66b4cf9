// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves,
// under the name that app.dispatch4.BackgroundTask gives it: the camera whose state the holder hands
// on, with only its state type (memberless). There is no camera here, so no state is ever made.
package app.capture;

public final class CaptureGraph {
    public static final class State {
    }
}
