package app.dlna.cast;

import app.cast.core.ResultCallback;
import app.lifecycle2.MainThreadHandler;
import app.upnp.Action;
import app.upnp.DeviceService;
import app.upnp.UpnpDevice;

import com.applovin.impl.DlnaResultPoster;

/**
 * Runnable: reads one time value of AVTransport's GetPositionInfo ("RelTime" for the position,
 * "TrackDuration" for the duration) and calls back on the main thread with it in milliseconds.
 */
public final class PositionInfoQueryTask implements Runnable {

    private final DlnaCastDevice device;
    private final String argumentName;
    private final ResultCallback<Long> callback;

    public PositionInfoQueryTask(DlnaCastDevice device, String argumentName, ResultCallback<Long> callback) {
        this.device = device;
        this.argumentName = argumentName;
        this.callback = callback;
    }

    @Override
    public void run() {
        UpnpDevice dev = device.service;
        DeviceService av = dev.getService("urn:schemas-upnp-org:service:AVTransport:1");
        String value = null;
        if (av != null) {
            Action action = av.getAction("GetPositionInfo");
            if (action != null) {
                action.setIntArgument(0, "InstanceID");
                if (action.post()) {
                    value = action.getArgumentValue(argumentName);
                }
            }
        }
        long millis = toMillis(value);
        DlnaCastDevice.log.debug("GetPositionInfo, " + argumentName + ": " + value + ", millis: " + millis);
        // 0 is reported when the device gives no time, as GoogleCastDevice does without a client.
        MainThreadHandler.post(new DlnaResultPoster(2, callback, millis));
    }

    /** "H+:MM:SS[.F+]" to milliseconds; 0 for a missing or unreadable value (e.g. NOT_IMPLEMENTED). */
    static long toMillis(String time) {
        if (time == null) {
            return 0L;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return 0L;
        }
        try {
            long hours = Long.parseLong(parts[0]);
            long minutes = Long.parseLong(parts[1]);
            double seconds = Double.parseDouble(parts[2]);
            return (hours * 3600L + minutes * 60L) * 1000L + (long) (seconds * 1000.0d);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
