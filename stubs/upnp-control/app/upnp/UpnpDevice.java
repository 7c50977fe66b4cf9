// Stand-in for the outside UPnP control library (device, service and action model) that the DLNA cast code drives; it exists nowhere. No device is ever found, so no action is ever sent.
package app.upnp;

public class UpnpDevice {
    /** The device description. */
    public final DeviceNode deviceNode = new DeviceNode();

    /** The service of the given type; a stand-in device has none. */
    public DeviceService getService(String serviceType) {
        return null;
    }

    public String getUdn() {
        return "";
    }

    public static class DeviceNode {
        /** The value of a description element; a stand-in description has none. */
        public String getNodeValue(String name) {
            return "";
        }
    }
}
