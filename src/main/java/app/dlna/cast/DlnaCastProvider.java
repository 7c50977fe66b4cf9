/*
 * Links DLNA discovery to the shared DlnaDeviceManager singleton: detect installs a new
 * CallbackHolder around the caller's registry, and stop empties the manager's device list under
 * the manager's lock.
 */
package app.dlna.cast;

import android.content.Context;

import androidx.annotation.NonNull;

import cast.DeviceRegistry;
import app.cast.protocol.DeviceDetector;
import app.dlna.control.DlnaDeviceManager;

/**
 * DLNA protocol provider: registers the device registry callback and clears the device list.
 */
public final class DlnaCastProvider implements DeviceDetector {

    @Override
    public void detect(Context context, @NonNull DeviceRegistry callback) {
        DlnaDeviceManager.INSTANCE.callbackHolder = new CallbackHolder(callback);
    }

    @Override
    public void stop() {
        DlnaDeviceManager manager = DlnaDeviceManager.INSTANCE;
        synchronized (manager) {
            // The list may not exist yet, so stop does nothing then.
            if (manager.devices != null) {
                manager.devices.clear();
            }
        }
    }
}
