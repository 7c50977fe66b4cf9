// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves: the
// still-capture use case's internals under the shortened names that the program's holder
// app.dispatch4.ActionRunnable6 gives them (the capture's executor m and sequential I/O executor E_3,
// and f_2, the pending capture step with its request e). There is no camera, so none is ever made.
package B;

import java.util.concurrent.Executor;

public class N_2 {
    public Executor m;
    public Executor E_3;

    public static class f_2 {
        public Object e;
    }
}
