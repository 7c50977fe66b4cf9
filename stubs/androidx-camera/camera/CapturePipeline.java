// Stand-in for AndroidX CameraX's camera2 capture pipeline (androidx.camera:camera-camera2), which no
// reachable registry serves, under the name that the merged holder app.ads.DispatchListener gives it:
// only its still-capture task type. There is no camera: no capture is ever made.
package camera;

public class CapturePipeline {
    public static class StillCaptureTask {
    }
}
