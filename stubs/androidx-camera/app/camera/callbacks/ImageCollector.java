// Stand-in for a CameraX internal (camera-core's metadata image reader, restricted in the library)
// under the name that the program's holder app.callback.ListenerDispatcher gives it; CameraX is
// not on the build's class path (see androidx-camera). Only what the holder's image-available step
// uses: the reader's lock and its step for an incoming image, which takes the reader as given.
// There is no camera, so none is ever made and no image arrives: the step does nothing.
package app.camera.callbacks;

public class ImageCollector {
    public final Object lock = new Object();

    public void onImageIncoming(Object imageReader) {
    }
}
