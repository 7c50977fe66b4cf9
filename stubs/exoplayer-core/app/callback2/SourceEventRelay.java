// Stand-in for ExoPlayer's media-source list event forwarding (exoplayer-core, the package-private
// MediaSourceList.ForwardingEventListener), under the names that the program's holder
// app.dispatch.DispatchRunnable gives it: the forwarding listener and its owner's DRM event
// dispatcher. The program never makes one; the dispatcher is empty.
package app.callback2;

import com.google.android.exoplayer2.drm.e_2;

public final class SourceEventRelay {
    public static final class Owner {
        public e_2 drmEventDispatcher;
    }

    public static final class ForwardingListener {
        public Owner owner;
    }
}
