// Stand-in for the outside UPnP control library (device, service and action model) that the DLNA cast code drives; it exists nowhere. No device is ever found, so no action is ever sent.
package app.upnp;

public class DeviceService {
    /** The named action; a stand-in service has none. */
    public Action getAction(String name) {
        return null;
    }

    /** The named state variable; a stand-in service has none. */
    public StateVariable getStateVariable(String name) {
        return null;
    }
}
