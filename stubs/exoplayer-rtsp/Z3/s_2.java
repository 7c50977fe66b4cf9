// Stand-in for an ExoPlayer 2 RTSP internal (com.google.android.exoplayer2:exoplayer-rtsp, whose
// RTSP client types are package-private and so cannot be named from the program), under the
// shortened name that the merged holder app.dispatch4.DispatchRunnable6 gives it. Nothing of the RTSP
// client is ever created, so nothing is sent or parsed here.
package Z3;

import com.google.common.collect.ImmutableList;

import hb.j_2;
import hb.k_2;

/** The reply to a PLAY request. */
public final class s_2 {
    public s_2(j_2 sessionTiming, ImmutableList<k_2> trackTimingList) {
    }
}
