// Stand-in for ExoPlayer's MediaSourceList (exoplayer-core), whose event forwarder and listener
// field are private in the library, under the names that the program's holder
// app.callback2.ActionTaskA gives them: the forwarder with the list it belongs to, and the list's
// listener of media source events. None is made here, so no event is forwarded.
package app.callback2;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

public class PlaylistSources {
    public MediaSourceEventListener eventListener;

    public static class EventForwarder {
        public PlaylistSources this$0;
    }
}
