package cast;

import app.cast.protocol.CastProtocol;

/**
 * Where found cast devices are kept; the discovery callbacks cast it back to the owner's class.
 */
public interface DeviceRegistry {

    /** Keeps a device that a detector found. */
    void addDevice(CastProtocol device);
}
