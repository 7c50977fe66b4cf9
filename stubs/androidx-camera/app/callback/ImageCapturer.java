// Stand-in for a CameraX internal (camera-core's image capture and its pending capture requests,
// package-private in the library) under the names that the program's holder
// app.dispatch4.ActionRunnable4 gives them; CameraX is not on the build's class path (see
// androidx-camera). Only the pending-request type that the holder casts to; there is no camera, so
// no capture is ever pending.
package app.callback;

public class ImageCapturer {
    public interface PendingCapture {
    }
}
