// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves: a
// still-capture request under the shortened name that the program's holder
// app.dispatch4.ActionRunnable6 gives it (output options a, JPEG quality b, the user's executor c,
// the callback d and the capture f). There is no camera, so none is ever made.
package B;

import androidx.camera.core.ImageCapture;

import java.util.concurrent.Executor;

public class P_2 {
    public ImageCapture.OutputFileOptions a;
    public int b;
    public Executor c;
    public Object d;
    public N_2 f;
}
