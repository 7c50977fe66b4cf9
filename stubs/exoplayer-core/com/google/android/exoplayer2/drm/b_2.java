// Stand-in for an ExoPlayer DRM internal (exoplayer-core's DefaultDrmSessionManager, whose
// pre-acquired session references the library keeps private), under the shortened names that the
// program's holder app.dispatch4.DispatchRunnable7 gives them: the manager's set of references (n)
// and a reference (d_2) with its event dispatcher (a), its session (b), its released flag (c) and
// its manager. Also, for app.dispatch4.DispatchTask, the manager's prepare count (p), its playback
// looper (t) and its session-acquiring step (e), which gives no session. The program never makes
// one, so nothing is released or acquired.
package com.google.android.exoplayer2.drm;

import java.util.HashSet;
import java.util.Set;

public class b_2 {
    public final Set<Object> n = new HashSet<>();
    public int p;
    public android.os.Looper t;

    public a_2 e(android.os.Looper looper, Object eventDispatcher, com.google.android.exoplayer2.Format format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return null;
    }

    public static class d_2 {
        public Object a;
        public a_2 b;
        public boolean c;
        public b_2 this$0;
    }
}
