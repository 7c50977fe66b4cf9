/*
 * Carries one skip-silence flag for two callbacks. get passes it to the static h call and returns
 * the result, and invoke tells a player listener the flag's new value.
 */
package app.callback2;

import io.bidmachine.BidMachine;
import io.bidmachine.utils.lazy.LazyValue;

public final class SilenceToggleAdapter
        implements util.ListenerCallback.Event, LazyValue {
    public final boolean enabled;

    public SilenceToggleAdapter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object get() {
        return BidMachine.h(enabled);
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerApi.Listener) obj).onSkipSilenceEnabledChanged(enabled);
    }
}
