// Stand-in for a CameraX internal (camera-core's releasable capture resources, restricted in the
// library) under the name that the program's holder app.camera.callbacks.CaptureRunnable gives it;
// CameraX is not on the build's class path (see androidx-camera). There is no camera, so none is
// ever made and there is nothing to release.
package app.camera.callbacks;

public class ReleasableResource {
    public void release() {
    }
}
