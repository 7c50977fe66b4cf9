/*
 * Looks up the device's AVTransport service and its SetAVTransportURI action, fills in the
 * arguments and posts the action; a missing service or action is logged and counts as a failure.
 */
package app.dlna.cast;

import app.cast.core.ResultCallback;
import app.lifecycle2.MainThreadHandler;
import app.upnp.Action;
import app.upnp.DeviceService;
import app.upnp.UpnpDevice;

/**
 * Runnable: sets the video url as the AVTransport URI of instance 0 and calls back on the main
 * thread with whether the device took it.
 */
public final class LoadMediaTask implements Runnable {

    private final DlnaCastDevice device;
    private final String url;
    private final ResultCallback<Boolean> callback;

    public LoadMediaTask(DlnaCastDevice device, String url, ResultCallback<Boolean> callback) {
        this.device = device;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        UpnpDevice dev = device.service;
        DeviceService av = dev.getService("urn:schemas-upnp-org:service:AVTransport:1");
        // Stays false unless the action is actually posted, so a missing service or action reports
        // false.
        boolean result = false;
        if (av == null) {
            DlnaCastDevice.log.debug("SetAVTransportURI failed. server is null");
        } else {
            Action action = av.getAction("SetAVTransportURI");
            if (action == null) {
                DlnaCastDevice.log.debug("SetAVTransportURI failed. action is null");
            } else {
                action.setIntArgument(0, "InstanceID");
                action.setArgument("CurrentURI", url);
                // No metadata is sent with the url, only an empty string.
                action.setArgument("CurrentURIMetaData", "");
                result = action.post();
            }
        }
        // Reached on every path, so the callback hears exactly once per run.
        MainThreadHandler.post(new ServiceBoolNotifier(callback, result));
    }
}
