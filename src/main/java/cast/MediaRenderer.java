package cast;

import cast.dlna.DlnaRendererDevice;

import app.cast.state.CastPlayerState;

/**
 * A cast target that plays a media URL (a DLNA renderer). Positions and durations are in
 * milliseconds; each action answers whether the device accepted it.
 */
public interface MediaRenderer {

    String getDeviceName();

    boolean loadUrl(String url);

    boolean play();

    boolean pause();

    boolean stop();

    /** The device's transport state, or currentState when the device gives none it knows. */
    CastPlayerState resolveState(CastPlayerState currentState, long previousTime);

    /** Seeks to position and plays from there. */
    boolean playAt(long position);

    /** Seeks without changing whether the device plays. */
    boolean setPosition(long position);

    long getPosition();

    long getDuration();

    boolean isSameDevice(DlnaRendererDevice other);
}
