package app.cast.protocol;

import android.content.Context;

import app.cast.core.ResultCallback;
import app.cast.state.CastPlayerState;

import io.bidmachine.CastAnswerCallback;

/**
 * One cast target (a Google Cast route or a DLNA renderer): what the player asks of it. Every
 * answer comes back through a callback, most of them once the device has replied.
 */
public interface CastProtocol {
    /** 1 for DLNA, 2 for Google Cast. */
    int getType();

    String getName();

    /** getName under the name some callers use. */
    default String getDeviceName() {
        return getName();
    }

    boolean isSameDevice(CastProtocol other);

    /** Loads the video at the url; the callback hears whether it loaded. */
    void loadMedia(Context context, String videoUrl, ResultCallback<Boolean> callback);

    void play(ResultCallback<Boolean> callback);

    /** The duration in milliseconds. */
    void getDuration(ResultCallback<Long> callback);

    /** Seeks to the position (milliseconds); true when the seek was sent. */
    boolean setPosition(long position);

    void getPosition(ResultCallback<Long> callback);

    void pause(ResultCallback<Boolean> callback);

    /** The volume as a fraction of the maximum, 0 to 1. */
    void getVolume(ResultCallback<Float> callback);

    void setVolume(float volume, ResultCallback<Boolean> callback);

    /** The playback state now, given the state known before and the position. */
    void getDeviceState(CastPlayerState oldState, long position, ResultCallback<CastPlayerState> callback);

    /** Plays on from the position. */
    void resume(long position, ResultCallback<Boolean> callback);

    void selectDevice(boolean shouldJustify);

    void stop(CastAnswerCallback callback);

    void release();
}
