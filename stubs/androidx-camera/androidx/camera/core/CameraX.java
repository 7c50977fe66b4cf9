// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which is on Google's Maven only: the
// camera system instance that a camera provider is given; memberless, since there is no camera.
package androidx.camera.core;

public final class CameraX {
}
