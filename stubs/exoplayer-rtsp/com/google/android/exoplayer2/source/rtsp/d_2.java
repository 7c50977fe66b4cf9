// Stand-in for an ExoPlayer 2 RTSP internal (com.google.android.exoplayer2:exoplayer-rtsp, whose
// RTSP client types are package-private and so cannot be named from the program), under the
// shortened name that the merged holder app.dispatch4.DispatchRunnable6 gives it. Nothing of the RTSP
// client is ever created, so nothing is sent or parsed here.
package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;
import android.util.SparseArray;

import java.util.List;

/** The RTSP client. */
public final class d_2 {
    /** The session-timeline listener. */
    public Object a;
    /** The user agent. */
    public String c;
    /** The message sender. */
    public c_2 h;
    /** The session's uri. */
    public Uri i;
    /** The message channel. */
    public e_3 j;
    /** The user info taken from the uri, null when it has none. */
    public h_2.b_2 k;
    /** The session id. */
    public String l;
    /** The authentication info of the last 401 reply. */
    public a_2 n;
    /** The keep-alive state. */
    public int o;
    /** Whether authentication has been tried. */
    public boolean q;

    public static c_2 a(d_2 client) {
        return client.h;
    }

    public static Uri b(d_2 client) {
        return client.i;
    }

    public static void c(d_2 client, Throwable error) {
    }

    public static SparseArray<Object> d(d_2 client) {
        return new SparseArray<>();
    }

    public static void e(d_2 client, List<String> messageLines) {
    }

    /** Authentication info of a WWW-Authenticate header. */
    public static final class a_2 {
        public int a;
    }

    /** The message listener. */
    public static class b_2 {
        public d_2 this$0;

        public void a(He.a_2 response) {
        }

        public void b(Jd.b_2 response) {
        }

        public void c() {
        }

        public void d(Z3.s_2 response) {
        }

        public void e(i_2 response) {
        }
    }

    /** The message sender, which counts the sequence numbers. */
    public static final class c_2 {
        public d_2 this$0;
        public int a;

        public void b() {
        }

        public void c(Uri uri, String sessionId) {
        }
    }

    /** The message channel. */
    public static final class e_3 {
        public void b(List<String> messageLines) {
        }
    }
}
