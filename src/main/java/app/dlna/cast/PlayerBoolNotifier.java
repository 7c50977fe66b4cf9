package app.dlna.cast;

import app.cast.VolumeCallback;

/** Runnable that calls back with a boolean result. */
public final class PlayerBoolNotifier implements Runnable {

    private final VolumeCallback listener;
    private final boolean value;

    public PlayerBoolNotifier(VolumeCallback listener, boolean value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        // SetVolumeTask posts this to the main thread with the SetVolume outcome.
        boolean result = value;
        listener.onResult(result);
    }
}
