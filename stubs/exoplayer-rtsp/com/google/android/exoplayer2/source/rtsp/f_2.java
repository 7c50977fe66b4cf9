// Stand-in for an ExoPlayer 2 RTSP internal (com.google.android.exoplayer2:exoplayer-rtsp, whose
// RTSP client types are package-private and so cannot be named from the program), under the
// shortened name that the merged holder app.dispatch4.DispatchRunnable6 gives it. Nothing of the RTSP
// client is ever created, so nothing is sent or parsed here.
package com.google.android.exoplayer2.source.rtsp;

/** The RTSP media period. */
public final class f_2 {
    /** A step of the period that the holder app.dispatch4.ActionTask calls; it does nothing. */
    public static void m(f_2 self) {
    }

    /** Its internal listener. */
    public static final class a_2 {
        public void f(String message, Throwable error) {
        }
    }
}
