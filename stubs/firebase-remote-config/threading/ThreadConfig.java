// Stand-in for Firebase common (com.google.firebase.concurrent), which no reachable registry serves:
// the thread factory of Firebase's executors (package-private in the library) under the name that
// the program's holder app.dispatch4.SwitchRunnable2 gives it, with the priority and StrictMode
// policy that each of its threads takes. Firebase's executors are never started here, so none is
// ever made.
package threading;

import android.os.StrictMode;

public final class ThreadConfig {
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
