// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves,
// under the name that app.callback.ImageInfo gives it: the tags that a capture carries with its
// image. There is no camera here, so no image and no tags are ever made.
package app.camera;

public final class CaptureMetadata {
}
