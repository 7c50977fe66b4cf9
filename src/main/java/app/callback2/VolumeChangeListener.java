package app.callback2;

import playerutil.ListenerCallback;

/**
 * Sends the volume captured at construction to every listener it is invoked on.
 */
public final class VolumeChangeListener implements ListenerCallback.Action {
    public final float volume;

    public VolumeChangeListener(float f) {
        this.volume = f;
    }

    @Override
    public final void invoke(Object obj) {
        ((Sink.Listener) obj).onVolumeChanged(this.volume);
    }
}
