/*
 * Adapts one UPnP media renderer to the MediaRenderer interface by calling actions on its
 * AVTransport service. Each control method looks up a named action, fills the InstanceID argument
 * plus any others, invokes it, and returns whether the call succeeded. A missing service or action
 * yields false. The query methods read one output argument after a successful invoke and convert
 * it into a player state or, through TimeUtils, a time value.
 */
package cast.dlna;

import cast.MediaRenderer;
import cast.TimeUtils;

import error.NoOpNetworkObserver;

import app.cast.state.CastPlayerState;

import upnp.UpnpAction;
import upnp.UpnpArgument;
import upnp.UpnpDevice;
import upnp.UpnpService;

import android.os.SystemClock;
import android.text.TextUtils;

public final class DlnaRendererDevice implements MediaRenderer {
    public final UpnpDevice device;
    public final NoOpNetworkObserver controller;

    public DlnaRendererDevice(UpnpDevice upnpDevice) {
        device = upnpDevice;
        controller = new NoOpNetworkObserver();
    }

    @Override
    public String getDeviceName() {
        // Reads the friendlyName property from the device description; this is the name used in
        // the discovery log lines.
        return device.descriptor.getProperty("friendlyName");
    }

    @Override
    public boolean loadUrl(String url) {
        boolean result = false;
        // A null or empty URL returns false without contacting the device.
        if (!TextUtils.isEmpty(url)) {
            UpnpService service = device.getAvTransportService();
            if (service != null) {
                UpnpAction action = service.getAction("SetAVTransportURI");
                if (action != null) {
                    action.addArgument("InstanceID");
                    action.setArgument("CurrentURI", url);
                    action.addArgument("CurrentURIMetaData");
                    result = action.invoke();
                }
            }
        }
        return result;
    }

    @Override
    public boolean play() {
        UpnpService service = device.getAvTransportService();
        boolean result = false;
        if (service != null) {
            UpnpAction action = service.getAction("Play");
            if (action != null) {
                action.addArgument("InstanceID");
                // A Speed of 1 requests the normal playback rate.
                action.setArgument("Speed", "1");
                result = action.invoke();
            }
        }
        return result;
    }

    @Override
    public boolean pause() {
        UpnpService service = device.getAvTransportService();
        boolean result = false;
        if (service != null) {
            UpnpAction action = service.getAction("Pause");
            if (action != null) {
                action.addArgument("InstanceID");
                result = action.invoke();
            }
        }
        return result;
    }

    @Override
    public boolean stop() {
        UpnpService service = device.getAvTransportService();
        boolean result = false;
        if (service != null) {
            UpnpAction action = service.getAction("Stop");
            if (action != null) {
                action.addArgument("InstanceID");
                result = action.invoke();
            }
        }
        return result;
    }

    @Override
    public CastPlayerState resolveState(CastPlayerState currentState, long previousTime) {
        // Stays null when the service or action is missing or the invoke fails, and that case maps
        // to NO_MEDIA_PRESENT below.
        String state = null;
        UpnpService service = device.getAvTransportService();
        if (service != null) {
            UpnpAction action = service.getAction("GetTransportInfo");
            if (action != null) {
                action.addArgument("InstanceID");
                if (action.invoke()) {
                    UpnpArgument argument = action.getArgument("CurrentTransportState");
                    // A missing output argument gives an empty string, which matches no known
                    // state and so keeps currentState.
                    state = argument == null ? "" : argument.getStateVariable().value;
                }
            }
        }
        if (state == null) {
            return CastPlayerState.NO_MEDIA_PRESENT;
        }
        if (state.equalsIgnoreCase("PLAYING")) {
            return CastPlayerState.PLAYING;
        }
        if (state.equalsIgnoreCase("PAUSED_PLAYBACK")) {
            return CastPlayerState.PAUSED_PLAYBACK;
        }
        if (state.equalsIgnoreCase("TRANSITIONING")) {
            return CastPlayerState.TRANSITIONING;
        }
        if (state.equalsIgnoreCase("STOPPED")) {
            // Example: with currentState TRANSITIONING, previousTime 10000 ms and now 25000 ms,
            // the gap is 15000 ms, which is under 30000, so TRANSITIONING is kept. A gap of 30000
            // ms or more, or a clock not past previousTime, gives STOPPED.
            long currentTime = SystemClock.elapsedRealtime();
            // A STOPPED report shortly after a transition is treated as still transitioning
            if (currentState == CastPlayerState.TRANSITIONING
                    && currentTime > previousTime && currentTime - previousTime < 30 * 1000) {
                return CastPlayerState.TRANSITIONING;
            }
            return CastPlayerState.STOPPED;
        }
        // Any other reported state, including an empty one, leaves the current state unchanged.
        return currentState;
    }

    @Override
    public boolean playAt(long position) {
        String target = TimeUtils.formatTime(position);
        UpnpService service = device.getAvTransportService();
        boolean result = false;
        // The seek must succeed before Play is sent, so a failed seek returns false without
        // starting playback.
        if (service != null && NoOpNetworkObserver.seekTo(device, target)) {
            UpnpAction action = service.getAction("Play");
            if (action != null) {
                action.addArgument("InstanceID");
                action.setArgument("Speed", "1");
                result = action.invoke();
            }
        }
        return result;
    }

    @Override
    public boolean setPosition(long position) {
        // Seeks without starting playback, unlike playAt.
        return NoOpNetworkObserver.seekTo(device, TimeUtils.formatTime(position));
    }

    @Override
    public long getPosition() {
        String position = null;
        UpnpService service = device.getAvTransportService();
        if (service != null) {
            UpnpAction action = service.getAction("GetPositionInfo");
            if (action != null) {
                action.addArgument("InstanceID");
                if (action.invoke()) {
                    UpnpArgument argument = action.getArgument("AbsTime");
                    // A missing argument passes an empty string to parseTime, while a failed call
                    // passes null.
                    position = argument == null ? "" : argument.getStateVariable().value;
                }
            }
        }
        return TimeUtils.parseTime(position);
    }

    @Override
    public long getDuration() {
        String duration = null;
        UpnpService service = device.getAvTransportService();
        if (service != null) {
            UpnpAction action = service.getAction("GetMediaInfo");
            if (action != null) {
                action.addArgument("InstanceID");
                if (action.invoke()) {
                    UpnpArgument argument = action.getArgument("MediaDuration");
                    // Follows the same pattern as getPosition, but reads MediaDuration from
                    // GetMediaInfo.
                    duration = argument == null ? "" : argument.getStateVariable().value;
                }
            }
        }
        return TimeUtils.parseTime(duration);
    }

    @Override
    public boolean isSameDevice(DlnaRendererDevice other) {
        // Devices are matched by UDN, ignoring case, so entries with the same UDN count as one
        // device whatever their names.
        return device.getUdn().equalsIgnoreCase(other.device.getUdn());
    }
}
