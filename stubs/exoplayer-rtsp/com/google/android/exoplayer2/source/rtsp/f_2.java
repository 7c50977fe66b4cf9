// Stand-in for an internal type of ExoPlayer's RTSP module (com.google.android.exoplayer2.source
// .rtsp) under a shortened name; the step is private in the library, so it can't be called from
// here. Only the static step that the program's holder calls; the program plays no RTSP stream, so
// none is ever made and it does nothing.
package com.google.android.exoplayer2.source.rtsp;

public class f_2 {
    public static void m(f_2 self) {
    }
}
