/*
 * Carries one repeat mode to two consumers: invoke passes it to a Callbacks.Listener's
 * onRepeatModeChanged, and get returns what the event tracker's static helper builds from it,
 * afresh on each call.
 */
package app.callback2;

import io.bidmachine.tracking.EventTrackerImpl;
import io.bidmachine.utils.lazy.LazyValue;

import listeners.ListenerList;

public final class RepeatModeEvent implements ListenerList.Event, LazyValue {
    public final int repeatMode;

    public RepeatModeEvent(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public Object get() {
        return EventTrackerImpl.a(this.repeatMode);
    }

    @Override
    public void invoke(Object o) {
        ((Callbacks.Listener)o).onRepeatModeChanged(this.repeatMode);
    }
}
