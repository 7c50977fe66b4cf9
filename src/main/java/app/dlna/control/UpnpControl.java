package app.dlna.control;

import app.lifecycle2.Logger2;
import app.upnp.Action;
import app.upnp.DeviceService;
import app.upnp.StateVariable;
import app.upnp.UpnpDevice;

/**
 * UPnP control steps shared by the DLNA cast tasks: seeking through AVTransport and reading the
 * volume range of RenderingControl.
 */
public final class UpnpControl {

    public static final Logger2 LOG = new Logger2("UpnpControl");

    /** Sends Seek to the given REL_TIME target; false when the service, the action or the post fails. */
    public static boolean seek(UpnpDevice device, String target) {
        LOG.debug("seek, target: " + target);
        DeviceService av = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
        if (av == null) {
            LOG.debug("seek failed. server is null");
            return false;
        }
        Action seek = av.getAction("Seek");
        if (seek == null) {
            LOG.debug("seek failed. action is null");
            return false;
        }
        seek.setIntArgument(0, "InstanceID");
        seek.setArgument("Unit", "REL_TIME");
        seek.setArgument("Target", target);
        return seek.post();
    }

    /**
     * Reads a bound of the Volume state variable's allowed range ("MaxValue" or "MinValue"); null
     * when the device does not report it.
     */
    public static String getVolumeProperty(UpnpDevice device, String name) {
        DeviceService rc = device.getService("urn:schemas-upnp-org:service:RenderingControl:1");
        if (rc == null) {
            LOG.debug("getVolumeProperty failed. server is null");
            return null;
        }
        StateVariable volume = rc.getStateVariable("Volume");
        if (volume == null) {
            LOG.debug("getVolumeProperty failed. Volume is null");
            return null;
        }
        return volume.getAllowedRangeValue(name);
    }
}
