// Stand-in for an entry of CameraX's surface tracking (androidx.camera, which no reachable registry
// serves), under the name that the holder com.adjust.sdk.m0_2 gives it; memberless, since there is
// no camera to make one.
package camerastate;

public final class SurfaceEntry {
}
