/*
 * Connects DLNA discovery to a device registry by installing a DlnaDeviceCallback on the shared
 * DlnaManager instance, and empties that manager's device list on request.
 */
package cast.dlna;

import androidx.annotation.NonNull;

import cast.DiscoveryCallback;

import dlna.controller.DeviceCallback;

import discovery.DlnaManager;

import java.util.ArrayList;

public final class DlnaDiscoveryController implements DiscoveryCallback {
    @Override
    public void setListener(@NonNull DeviceCallback listener) {
        DlnaManager.INSTANCE.listener = new DlnaDeviceCallback(listener);
    }

    @Override
    public void clearDevices() {
        DlnaManager manager = DlnaManager.INSTANCE;
        // Clears under the manager's lock, so code that also locks the manager sees no concurrent
        // change.
        synchronized (manager) {
            ArrayList devices = manager.devices;
            if (devices != null) {
                devices.clear();
            }
        }
    }
}
