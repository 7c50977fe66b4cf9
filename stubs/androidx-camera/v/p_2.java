// Stand-in for AndroidX CameraX (androidx.camera:camera-camera2), which no reachable registry
// serves: a camera2 state callback under the shortened names that the program's holder
// app.ui.drawable.DispatchRunnable (case 9) gives it, with only its scheduled step h, whose c() the
// holder runs; there is no camera, so nothing is scheduled and c() does nothing.
package v;

public class p_2 {
    public static class c_2 {
        public final a_2 h = new a_2();
    }

    public static class a_2 {
        public void c() {
        }
    }
}
