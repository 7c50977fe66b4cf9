// Stand-in for ExoPlayer 2's DASH media source (com.google.android.exoplayer2:exoplayer-dash, not on
// the class path), with only the manifest-processing step under the shortened name w that the
// program's holder app.dispatch3.TaskRunner posts; private in the library. Nothing plays DASH, so it
// does nothing.
package com.google.android.exoplayer2.source.dash;

public class DashMediaSource {
    public final void w(boolean scheduleRefresh) {
    }
}
