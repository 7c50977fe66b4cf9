// Stand-in for an ExoPlayer 2 RTSP internal (com.google.android.exoplayer2:exoplayer-rtsp, whose
// RTSP client types are package-private and so cannot be named from the program), under the
// shortened name that the merged holder app.ads.DeferredTask gives it: the RTSP message channel.
// Nothing of the RTSP client is ever created, so nothing is written.
package com.google.android.exoplayer2.source.rtsp;

import java.io.OutputStream;

public final class g_2 {
    /** The channel's sender, with the stream it writes messages to. */
    public static final class f_2 {
        public OutputStream a;
    }
}
