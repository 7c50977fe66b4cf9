// Stand-in for an ExoPlayer 2 RTSP internal (com.google.android.exoplayer2:exoplayer-rtsp, whose
// RTSP client types are package-private and so cannot be named from the program), under the
// shortened name that the merged holder app.dispatch4.DispatchRunnable6 gives it. Nothing of the RTSP
// client is ever created, so nothing is sent or parsed here.
package Jd;

import com.google.common.collect.ImmutableList;

/** The reply to an OPTIONS request: the methods that the server supports. */
public final class b_2 {
    public ImmutableList<Integer> a;
}
