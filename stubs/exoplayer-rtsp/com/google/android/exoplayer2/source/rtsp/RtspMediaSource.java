// Stand-in for ExoPlayer 2's RTSP media source (com.google.android.exoplayer2:exoplayer-rtsp),
// which is not on the class path: only its two exception types, under the shortened names that the
// merged holder app.dispatch4.DispatchRunnable6 gives them. Nothing of the RTSP client is created.
package com.google.android.exoplayer2.source.rtsp;

import java.io.IOException;

public final class RtspMediaSource {
    /** A playback error of the RTSP source. */
    public static class b_2 extends IOException {
        public b_2(String message) {
            super(message);
        }

        public b_2(Throwable cause) {
            super(cause);
        }
    }

    /** The server does not support UDP transport. */
    public static final class c_2 extends b_2 {
        public c_2(String message) {
            super(message);
        }
    }
}
