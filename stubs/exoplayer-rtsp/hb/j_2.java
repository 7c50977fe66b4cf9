// Stand-in for an ExoPlayer 2 RTSP internal (com.google.android.exoplayer2:exoplayer-rtsp, whose
// RTSP client types are package-private and so cannot be named from the program), under the
// shortened name that the merged holder app.dispatch4.DispatchRunnable6 gives it. Nothing of the RTSP
// client is ever created, so nothing is sent or parsed here.
package hb;

/** The timing of an RTSP session (a Range header). */
public final class j_2 {
    public static final j_2 c = new j_2();

    public static j_2 a(String range) {
        return c;
    }
}
