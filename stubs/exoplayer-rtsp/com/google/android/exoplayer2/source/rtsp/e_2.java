// Stand-in for an ExoPlayer 2 RTSP internal (com.google.android.exoplayer2:exoplayer-rtsp, whose
// RTSP client types are package-private and so cannot be named from the program), under the
// shortened name that the merged holder app.dispatch4.DispatchRunnable6 gives it. Nothing of the RTSP
// client is ever created, so nothing is sent or parsed here.
package com.google.android.exoplayer2.source.rtsp;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

/** The headers of an RTSP message. */
public final class e_2 {
    public e_2(a_2 builder) {
    }

    public ImmutableListMultimap<String, String> a() {
        return ImmutableListMultimap.of();
    }

    public String c(String name) {
        return null;
    }

    public ImmutableList<String> d(String name) {
        return ImmutableList.of();
    }

    /** Builds the headers. */
    public static final class a_2 {
        public a_2() {
        }

        public a_2(String userAgent, String sessionId, int cSeq) {
        }

        public a_2 b(List<String> headerLines) {
            return this;
        }

        public e_2 c() {
            return new e_2(this);
        }
    }
}
