package app.dlna.cast;

import app.cast.core.ResultCallback;
import app.lifecycle2.MainThreadHandler;
import app.upnp.Action;
import app.upnp.DeviceService;
import app.upnp.UpnpDevice;

import io.bidmachine.CastAnswerCallback;

/**
 * Runnable: sends one argument-free AVTransport action (Play, Pause or Stop) for instance 0 and
 * calls back on the main thread with whether it was sent.
 */
public final class TransportActionTask implements Runnable {

    private final DlnaCastDevice device;
    private final String actionName;
    /** A ResultCallback, or for Stop the CastAnswerCallback that CastProtocol.stop takes. */
    private final Object callback;

    public TransportActionTask(DlnaCastDevice device, String actionName, Object callback) {
        this.device = device;
        this.actionName = actionName;
        this.callback = callback;
    }

    @Override
    public void run() {
        UpnpDevice dev = device.service;
        DeviceService av = dev.getService("urn:schemas-upnp-org:service:AVTransport:1");
        boolean result = false;
        if (av == null) {
            DlnaCastDevice.log.debug(actionName + " failed. server is null");
        } else {
            Action action = av.getAction(actionName);
            if (action == null) {
                DlnaCastDevice.log.debug(actionName + " failed. action is null");
            } else {
                action.setIntArgument(0, "InstanceID");
                // Play takes the speed as well; 1 is normal speed.
                if ("Play".equals(actionName)) {
                    action.setArgument("Speed", "1");
                }
                result = action.post();
            }
        }
        // The result is posted to the main thread even when nothing was sent.
        if (callback instanceof CastAnswerCallback) {
            MainThreadHandler.post(new MediaBoolNotifier((CastAnswerCallback) callback, result));
        } else {
            MainThreadHandler.post(new ServiceBoolNotifier((ResultCallback) callback, result));
        }
    }
}
