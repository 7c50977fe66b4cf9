package app.player.ui;

import android.graphics.Bitmap;

/**
 * What the player screen does for its play manager besides the playback callbacks: screen
 * brightness, the floating window, orientation, captured frames, hiding the controls and errors.
 */
public interface VideoPlayManagerCallback {
    float getScreenBrightness();

    void setScreenBrightness(float percent);

    void onFloatingWindowRequest();

    void onVideoPlayError(int position, int errorCode);

    /** Returns whether the error was handled. */
    boolean onRemotePlayError(int errorCode);

    void onForceLandscapeMode();

    void onCancelForceLandscapeMode();

    void onVideoCaptured(Bitmap bitmap);

    void onHideControllers();
}
