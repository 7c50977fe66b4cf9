/*
 * Holds one index and serves as both a player listener event and a lazy value, handing that index
 * to a static listener helper or a MediaView lookup.
 */
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.utils.lazy.LazyValue;

public final class IndexedLazyListenerEvent implements ListenerSet.Event, LazyValue {
    public final int index;

    public IndexedLazyListenerEvent(int index) {
        this.index = index;
    }

    @Override
    public void invoke(Object listener) {
        s_2.q(index, (Player.Listener) listener);
    }

    @Override
    public Object get() {
        return MediaView.h.a(index);
    }
}
