/*
 * Adapts one stored object to two callbacks: a lazy value that BidMachineFetcher.b builds from an
 * AdRequest, and a ListenerSet iteration-finished event that passes each listener and the
 * collected event flags to SimpleBasePlayer.L.
 */
package io.bidmachine;

import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

public final class w0_2 implements LazyValue, ListenerSet.IterationFinishedEvent {
    public final Object a;

    public w0_2(Object obj) {
        this.a = obj;
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        return BidMachineFetcher.b((AdRequest) this.a);
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.L((SimpleBasePlayer) this.a, (Player.Listener) obj, flagSet);
    }
}
