// Stand-in for an ExoPlayer DRM internal (exoplayer-core, a DRM session with its release step,
// which the library keeps in private lambdas), under the shortened name that the program's holders
// app.dispatch4.DispatchRunnable2 and DispatchRunnable7 (through b_2.d_2) give it, with only its
// step a. The program never makes one, so nothing is released.
package com.google.android.exoplayer2.drm;

public class a_2 {
    public void a(Object eventDispatcher) {
    }
}
