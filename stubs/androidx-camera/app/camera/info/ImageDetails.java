// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves,
// under the name that app.callback.ImageInfo gives it: the listener that an image's details are
// handed to. There is no camera here, so no image is ever made and none is handed over.
package app.camera.info;

public final class ImageDetails {
    public interface ImageInfoListener {
    }
}
