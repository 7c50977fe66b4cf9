/*
 * Does the work behind DlnaCastDevice.getDeviceState: it posts GetTransportInfo to the AVTransport
 * service, reads CurrentTransportState and maps it to a CastPlayerState, using the caller's
 * previous state and its start time to smooth over transitions. Results reach the callback on the
 * main thread, through DlnaResultPoster on success or DispatchRunnable when no state string could
 * be read.
 */
package app.dlna.cast;

import android.os.SystemClock;

import app.cast.core.ResultCallback;
import app.cast.state.CastPlayerState;
import app.download.ui.DispatchRunnable;
import app.lifecycle2.MainThreadHandler;
import app.upnp.Action;
import app.upnp.DeviceService;
import app.upnp.UpnpDevice;

import com.applovin.impl.DlnaResultPoster;

/**
 * Runnable: fetch the current AVTransport state, parse the string and return it to the caller.
 */
public final class TransportStateQueryTask implements Runnable {

    private final DlnaCastDevice device;
    private final ResultCallback callback;
    private final CastPlayerState previousState;
    private final long stateSince;

    public TransportStateQueryTask(DlnaCastDevice device, ResultCallback callback, CastPlayerState previousState, long stateSince) {
        this.device = device;
        this.callback = callback;
        this.previousState = previousState;
        this.stateSince = stateSince;
    }

    @Override
    public void run() {
        String stateStr;
        UpnpDevice dev = device.service;
        DeviceService av = dev.getService("urn:schemas-upnp-org:service:AVTransport:1");
        if (av != null) {
            Action action = av.getAction("GetTransportInfo");
            if (action != null) {
                action.setIntArgument(0, "InstanceID");
                // A failed post leaves stateStr null, the same as a missing service or action.
                stateStr = action.post() ? action.getArgumentValue("CurrentTransportState") : null;
            } else {
                stateStr = null;
            }
        } else {
            stateStr = null;
        }
        ResultCallback cb = callback;
        if (stateStr == null) {
            MainThreadHandler.post(new DispatchRunnable(cb, 4));
            return;
        }
        CastPlayerState result;
        if (stateStr.equalsIgnoreCase("PLAYING")) {
            result = CastPlayerState.PLAYING;
        } else if (stateStr.equalsIgnoreCase("PAUSED_PLAYBACK")) {
            result = CastPlayerState.PAUSED_PLAYBACK;
        } else {
            // Strings other than PLAYING, PAUSED_PLAYBACK, TRANSITIONING and STOPPED, such as
            // NO_MEDIA_PRESENT, keep the previous state unchanged.
            boolean isTransitioning = stateStr.equalsIgnoreCase("TRANSITIONING");
            CastPlayerState state = CastPlayerState.TRANSITIONING;
            if (!isTransitioning) {
                boolean isStopped = stateStr.equalsIgnoreCase("STOPPED");
                CastPlayerState prev = previousState;
                if (isStopped) {
                    // elapsedRealtime counts from boot, so stateSince must come from the same
                    // clock for the comparison to hold.
                    long now = SystemClock.elapsedRealtime();
                    if (prev == state) {
                        // STOPPED within 30 s of a transition start is still treated as transitioning
                        long since = stateSince;
                        // A start time not before now counts as expired; with since 10000, now
                        // 25000 stays TRANSITIONING and now 41000 becomes STOPPED.
                        if (now <= since || now - since >= 30000L) {
                            state = CastPlayerState.STOPPED;
                        }
                    } else {
                        // STOPPED after any state other than TRANSITIONING is reported at once.
                        state = CastPlayerState.STOPPED;
                    }
                } else {
                    state = prev;
                }
            }
            result = state;
        }
        MainThreadHandler.post(new DlnaResultPoster(2, cb, result));
    }
}
