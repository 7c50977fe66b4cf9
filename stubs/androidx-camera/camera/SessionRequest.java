// Stand-in for a CameraX capture request (androidx.camera, which no reachable registry serves),
// under the name that the holder com.adjust.sdk.s0_2 gives it; memberless, since there is no camera
// to make one.
package camera;

public final class SessionRequest {
}
