// Stand-in for an ExoPlayer 2 RTSP internal (com.google.android.exoplayer2:exoplayer-rtsp, whose
// RTSP client types are package-private and so cannot be named from the program), under the
// shortened name that the merged holder app.dispatch4.DispatchRunnable6 gives it. Nothing of the RTSP
// client is ever created, so nothing is sent or parsed here.
package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.regex.Pattern;

/** The RTSP message utilities. */
public final class h_2 {
    /** The request line. */
    public static final Pattern a = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    /** The status line. */
    public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    /** The line separator. */
    public static final String h = "\r\n";

    public static int a(String method) {
        return 0;
    }

    public static ImmutableList<Integer> b(String publicHeader) {
        return ImmutableList.of();
    }

    public static a_2 c(String sessionHeader) {
        return new a_2();
    }

    public static b_2 d(Uri uri) {
        return null;
    }

    public static d_2.a_2 e(String authenticateHeader) {
        return new d_2.a_2();
    }

    public static Uri f(Uri uri) {
        return uri;
    }

    public static String h(int method) {
        return "";
    }

    /** A Session header. */
    public static final class a_2 {
    }

    /** The user info of a uri. */
    public static final class b_2 {
    }
}
