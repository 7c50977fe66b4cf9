// Stand-in for the outside UPnP control library (device, service and action model) that the DLNA cast code drives; it exists nowhere. No device is ever found, so no action is ever sent.
package app.upnp;

public class StateVariable {
    /** The allowed range's "MinValue", "MaxValue" or "Step"; none is known. */
    public String getAllowedRangeValue(String name) {
        return null;
    }
}
