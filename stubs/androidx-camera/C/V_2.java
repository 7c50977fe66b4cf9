// Stand-in for AndroidX CameraX (androidx.camera), which no reachable registry serves: a CameraX internal under the
// shortened name that the program's holder app.dispatch4.ActionRunnable7 gives it
// (the live-data observable's observer adapter and its result); there is no camera, so no result ever arrives.
package C;

import java.util.concurrent.atomic.AtomicBoolean;

public final class V_2 {
    /** An observer adapter: whether it is still active (a) and the observer it hands results to (b). */
    public static final class a_2 {
        public final AtomicBoolean a = new AtomicBoolean(true);
        public Object b;
    }

    /** A result: its value (a), or the error it carries instead (b). */
    public static final class b_2 {
        public Object a;
        public Throwable b;
    }
}
