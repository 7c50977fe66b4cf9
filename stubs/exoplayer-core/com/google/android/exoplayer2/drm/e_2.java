// Stand-in for ExoPlayer's DRM session event dispatcher (exoplayer-core,
// DrmSessionEventListener.EventDispatcher), under the shortened name that the program's holder
// app.dispatch.DispatchRunnable gives it: its keys-loaded step u and (for app.dispatch4
// .DispatchRunnable8) another of its listener steps, d, which the library keeps in private
// lambdas, and its listener entry a_2 with the window index (a) and media period (b). The program
// never makes one, so no listener is told anything.
package com.google.android.exoplayer2.drm;

public class e_2 {
    public void u(Object windowIndex, Object mediaPeriodId) {
    }

    public void d(Object windowIndex, Object mediaPeriodId) {
    }

    public static final class a_2 {
        public Object a;
        public Object b;
    }
}
