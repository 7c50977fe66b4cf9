// Stand-in for a value of AndroidX CameraX's camera state (androidx.camera:camera-core), which no
// reachable registry serves, under the name that the holder com.adjust.sdk.q_2 gives it; memberless,
// since there is no camera to report one.
package image;

public final class CameraInfoSnapshot {
}
