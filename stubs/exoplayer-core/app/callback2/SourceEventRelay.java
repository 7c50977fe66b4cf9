// Stand-in for ExoPlayer's media-source list event forwarding (exoplayer-core, the package-private
// MediaSourceList.ForwardingEventListener), under the names that the program's holder
// app.dispatch.DispatchRunnable gives it: the forwarding listener and its owner's DRM event
// dispatcher, and (for app.dispatch4.DelayedActionTask) the owner's media-source event listener.
// The program never makes one; the dispatcher is empty.
package app.callback2;

import app.media.source.MediaEventListener;

import com.google.android.exoplayer2.drm.e_2;

public final class SourceEventRelay {
    public static final class Owner {
        public e_2 drmEventDispatcher;
        public MediaEventListener eventListener;
    }

    public static final class ForwardingListener {
        public Owner owner;
    }
}
