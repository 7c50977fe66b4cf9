// Stand-in for the outside UPnP control library (device, service and action model) that the DLNA cast code drives; it exists nowhere. No device is ever found, so no action is ever sent.
package app.upnp;

public class Action {
    public void setArgument(String name, String value) {
    }

    public void setIntArgument(int value, String name) {
    }

    /** Sends the action to the device; nothing is sent, so it fails. */
    public boolean post() {
        return false;
    }

    /** The value of an output argument after a successful post; there is none. */
    public String getArgumentValue(String name) {
        return null;
    }
}
