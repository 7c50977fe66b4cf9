package io.bidmachine;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

/**
 * get expects the wrapped object to be an i_2, and invoke expects a SimpleBasePlayer.State, so
 * each instance serves only one of the two interfaces.
 */
public final class q_2 implements LazyValue, ListenerSet.Event {

    public final Object a;

    public q_2(Object obj) {
        this.a = obj;
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        return i_2.d_2.m((i_2) this.a);
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        SimpleBasePlayer.l((SimpleBasePlayer.State) this.a, (Player.Listener) obj);
    }

    /**
     * The BidMachine SDK's static start step that app.dispatch4.SdkInitTask (kind 3) runs; the SDK
     * is never started here, so it does nothing.
     */
    public static final class b_2 {
        public static void a() {
        }
    }
}
