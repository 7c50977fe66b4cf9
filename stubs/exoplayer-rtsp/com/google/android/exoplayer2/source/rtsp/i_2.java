// Stand-in for an ExoPlayer 2 RTSP internal (com.google.android.exoplayer2:exoplayer-rtsp, whose
// RTSP client types are package-private and so cannot be named from the program), under the
// shortened name that the merged holder app.dispatch4.DispatchRunnable6 gives it. Nothing of the RTSP
// client is ever created, so nothing is sent or parsed here.
package com.google.android.exoplayer2.source.rtsp;

/** The reply to a SETUP request. */
public final class i_2 {
    public i_2(h_2.a_2 sessionHeader) {
    }
}
