/*
 * Holds one shuffle flag and, when invoked, passes it to the given Callbacks.Listener, which must
 * be of that type or the cast fails.
 */
package app.callback2;

import listeners.ListenerList;

public final class ShuffleModeEvent implements ListenerList.Event {
    public final boolean shuffleModeEnabled;

    public ShuffleModeEvent(boolean shuffleModeEnabled) {
        this.shuffleModeEnabled = shuffleModeEnabled;
    }

    @Override
    final public void invoke(Object o) {
        ((Callbacks.Listener)o).onShuffleModeEnabledChanged(this.shuffleModeEnabled);
    }
}
