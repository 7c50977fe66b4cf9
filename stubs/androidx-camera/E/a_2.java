// Stand-in for AndroidX CameraX (androidx.camera), which no reachable registry serves: a CameraX internal under the
// shortened name that the program's holder app.dispatch4.ActionRunnable7 gives it
// (the executors helper): only the direct executor.
package E;

public final class a_2 {
    private a_2() {
    }

    public static b_2 a() {
        return b_2.INSTANCE;
    }
}
