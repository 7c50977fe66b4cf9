/*
 * Backs three callback types with one captured object, and each method only forwards it to a
 * static helper. A failed MRAID expand passes it on as an AdFeedbackView, the lazy value as a
 * BMError, and a ListenerSet event as a player State.
 */
package io.bidmachine;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import net.pubnative.lite.sdk.contentinfo.AdFeedbackView;
import net.pubnative.lite.sdk.mraid.MRAIDView;

// Shared callback holder: each interface method casts the captured object to the type it needs.
public final class n_2 implements LazyValue, ListenerSet.Event, MRAIDView.OnExpandCreativeFailListener {
    public final Object a;

    public n_2(Object target) {
        a = target;
    }

    @Override // net.pubnative.lite.sdk.mraid.MRAIDView.OnExpandCreativeFailListener
    public final void onExpandFailed() {
        AdFeedbackView.a((AdFeedbackView) this.a);
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        return i_2.d_2.h((BMError) this.a);
    }

    /**
     * ListenerSet invokes this once for each registered listener, so the same captured State is
     * paired with every Player.Listener in turn.
     */
    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        SimpleBasePlayer.j0((SimpleBasePlayer.State) this.a, (Player.Listener) listener);
    }
}
