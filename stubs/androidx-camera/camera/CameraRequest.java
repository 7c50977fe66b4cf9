// Stand-in for AndroidX CameraX's still-capture camera request (androidx.camera:camera-core,
// imagecapture.CameraRequest), which no reachable registry serves, under the name that
// app.download.tasks.SwitchRunnable gives it. Memberless: no request is ever made.
package camera;

public class CameraRequest {
}
