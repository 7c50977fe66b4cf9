// Stand-in for AndroidX CameraX (androidx.camera:camera-camera2), which no reachable registry
// serves: the camera2 camera control under the shortened name that the program's holder
// app.ui.listener3.DeleteConfirmListener gives it, with only the step d that adds a capture
// result listener; there is no camera, so no listener is ever told of a session update.
package v;

public class g_2 {
    public void d(e_2 listener) {
    }
}
