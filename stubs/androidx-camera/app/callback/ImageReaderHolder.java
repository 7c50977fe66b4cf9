// Stand-in for a CameraX internal (camera-core's image reader that takes in each image its wrapped
// reader makes available, under its lock) under the name that app.dispatch2.TaggedCallback gives
// it; CameraX is not on the build's class path (see androidx-camera). Only what that holder uses:
// the lock and the step that takes in an image. There is no camera, so no image ever arrives.
package app.callback;

public final class ImageReaderHolder {
    public final Object lock = new Object();

    public void handleImage(Object imageReaderProxy) {
    }
}
