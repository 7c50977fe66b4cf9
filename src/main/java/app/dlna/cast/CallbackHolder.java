package app.dlna.cast;

import cast.DeviceRegistry;

/**
 * Holds a {@link DeviceRegistry} callback.
 */
public final class CallbackHolder {

    /**
     * The field is final, so changing the callback means replacing the holder, as
     * DlnaCastProvider.detect does.
     */
    public final DeviceRegistry callback;

    public CallbackHolder(DeviceRegistry callback) {
        this.callback = callback;
    }
}
