// Stand-in for ExoPlayer's DRM session event dispatcher (exoplayer-core,
// DrmSessionEventListener.EventDispatcher), under the shortened name that the program's holder
// app.dispatch.DispatchRunnable gives it: its keys-loaded step u and (for app.dispatch4
// .DispatchRunnable8 and DispatchTask) other listener steps, d and f, which the library keeps in private
// lambdas, and its listener entry a_2 with the window index (a) and media period id (b), typed as
// the library's EventDispatcher holds them. The program
// never makes one, so no listener is told anything.
package com.google.android.exoplayer2.drm;

public class e_2 {
    public void u(Object windowIndex, Object mediaPeriodId) {
    }

    public void d(Object windowIndex, Object mediaPeriodId) {
    }

    // The session-manager error step, for app.dispatch4.DeferredTask2.
    public void A(Object windowIndex, Object mediaPeriodId, Exception error) {
    }

    public void f(Object windowIndex, Object mediaPeriodId) {
    }

    public static final class a_2 {
        public int a;
        public com.google.android.exoplayer2.source.MediaSource.MediaPeriodId b;
    }

    // Another listener step, for app.dispatch4.DispatchRunnable10 and app.dispatch3.DispatchRunnable.
    public void G(Object windowIndex, Object mediaPeriodId) {
    }

    // Another listener step, for app.camera.callbacks.SwitchRunnable.
    public void a(Object windowIndex, Object mediaPeriodId) {
    }
}
