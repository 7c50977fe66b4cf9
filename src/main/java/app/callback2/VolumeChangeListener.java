/*
 * Holds one volume and, when invoked, reports it to the given player listener through
 * onVolumeChanged.
 */
package app.callback2;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

public final class VolumeChangeListener implements ListenerSet.Event {
    public final float volume;

    public VolumeChangeListener(float f) {
        this.volume = f;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onVolumeChanged(this.volume);
    }
}
