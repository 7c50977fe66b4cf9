// Stand-in for AndroidX CameraX (androidx.camera), which no reachable registry serves: a CameraX internal under the
// shortened name that the program's holder app.dispatch4.ActionRunnable7 gives it
// (the camera's internal info); memberless, since no camera is ever found.
package C;

public interface u_2 {
}
