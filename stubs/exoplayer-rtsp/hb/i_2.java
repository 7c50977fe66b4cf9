// Stand-in for an ExoPlayer 2 RTSP internal (com.google.android.exoplayer2:exoplayer-rtsp, whose
// RTSP client types are package-private and so cannot be named from the program), under the
// shortened name that the merged holder app.dispatch4.DispatchRunnable6 gives it. Nothing of the RTSP
// client is ever created, so nothing is sent or parsed here.
package hb;

import com.google.android.exoplayer2.source.rtsp.e_2;

/** An RTSP response: its status, headers and body. */
public final class i_2 {
    public final int a;
    public final e_2 b;
    public final String c;

    public i_2(int status, e_2 headers, String messageBody) {
        this.a = status;
        this.b = headers;
        this.c = messageBody;
    }
}
