/*
 * Does the work behind DlnaCastDevice.resume on a background thread: it seeks the device to the
 * formatted position, then posts an AVTransport Play action, and passes the outcome to the
 * callback through MainThreadHandler.
 */
package app.dlna.cast;

import app.cast.core.ResultCallback;
import app.cast.core.TimeFormatter;
import app.dlna.control.UpnpControl;
import app.lifecycle2.MainThreadHandler;
import app.upnp.Action;
import app.upnp.DeviceService;
import app.upnp.UpnpDevice;

/**
 * Runnable: seek to the position, then send Play; calls back with the result.
 */
public final class PlayTask implements Runnable {

    private final DlnaCastDevice device;
    private final long position;
    private final ResultCallback callback;

    public PlayTask(DlnaCastDevice device, long position, ResultCallback callback) {
        this.device = device;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void run() {
        UpnpDevice dev = device.service;
        String uri = TimeFormatter.format(position);
        DeviceService av = dev.getService("urn:schemas-upnp-org:service:AVTransport:1");
        boolean result = false;
        // Play is sent only when the AVTransport service exists and the seek succeeds; otherwise
        // result stays false and the callback gets false.
        if (av != null && UpnpControl.seek(dev, uri)) {
            Action play = av.getAction("Play");
            if (play != null) {
                // InstanceID 0 and Speed 1 ask for playback at normal rate.
                play.setIntArgument(0, "InstanceID");
                play.setArgument("Speed", "1");
                result = play.post();
            }
        }
        MainThreadHandler.post(new ServiceBoolNotifier(callback, result));
    }
}
