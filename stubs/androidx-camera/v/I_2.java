// Stand-in for AndroidX CameraX (androidx.camera:camera-camera2), which no reachable registry
// serves: a capture session under the shortened name that the program's holder
// app.cloud.BackgroundTaskRunner gives it; memberless, since no session is ever opened.
package v;

public class I_2 {
}
