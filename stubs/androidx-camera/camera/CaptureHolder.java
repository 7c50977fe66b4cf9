// Stand-in for AndroidX CameraX (androidx.camera:camera-camera2), which no reachable registry
// serves: the synchronized capture session base under the name that the program's holder
// app.video.CaptureSessionCallback gives it; memberless (the holder only names it in a log line),
// since no session is ever opened.
package camera;

public class CaptureHolder {
}
