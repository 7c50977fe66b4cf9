// Stand-in for a CameraX internal (camera-core's capture request, package-private in the library)
// under the name that the program's holder app.dispatch4.ActionRunnable4 gives it; CameraX is not
// on the build's class path (see androidx-camera). Only the request's callback (request) that the
// holder reads; there is no camera, so no request is ever made.
package app.callback;

public class CaptureTask implements ImageCapturer.PendingCapture {
    public Object request;
}
