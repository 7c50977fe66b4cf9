package cast;

import androidx.annotation.NonNull;

import dlna.controller.DeviceCallback;

/**
 * A discovery of cast devices: it reports the devices it finds to the listener and forgets them on
 * clearDevices.
 */
public interface DiscoveryCallback {

    void setListener(@NonNull DeviceCallback listener);

    void clearDevices();
}
