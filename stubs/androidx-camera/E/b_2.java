// Stand-in for AndroidX CameraX (androidx.camera), which no reachable registry serves: a CameraX internal under the
// shortened name that the program's holder app.dispatch4.ActionRunnable7 gives it
// (the direct executor): runs each task at once on the calling thread.
package E;

import java.util.concurrent.Executor;

public final class b_2 implements Executor {
    static final b_2 INSTANCE = new b_2();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
