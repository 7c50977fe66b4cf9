/*
 * Callback contracts around video playback. The listener type receives title, state, duration,
 * position, buffer and error updates and can be paused or released. Nested interfaces cover player
 * commands, playback notifications and one-shot result callbacks. In this package PauseCallback
 * and ResumeCallback implement BooleanCallback, and ResumeStateCallback implements ValueCallback2.
 */
package app.video;

import app.player.PlayerError;

import app.player.PlayState;
import android.annotation.SuppressLint;
import android.net.Uri;

import app.ads.callbacks.NativeAdBinder;

public interface PlayerListener<VIDEO_MANAGER_CALLBACK extends PlayerListener.PlaybackListener> {

    /**
     * Commands on the concrete player. ResumeCallback installs a state listener through
     * setStateListener, and PauseCallback checks isFullscreen before storing a pending action.
     */
    interface PlayerControls {
        void setTrackListener(NativeAdBinder adListener);

        void setVideoListener(ValueCallback2 adListener);

        void setAdListener(ValueCallback2 adListener);

        void setInterstitialListener(BooleanCallback adListener);

        void setPauseCallback(PauseCallback callback);

        void resetPlayer();

        void setStateListener(ValueCallback2<PlayState> callback);

        @SuppressLint("ObsoleteSdkInt")
        void setPlaySpeed(float speed);

        void setMediaItem(ResumeCallback item);

        void pausePlayback();

        void playAt(long pos, BooleanCallback callback);

        void prepare(Uri uri, String mime, int subtitle, boolean isAudio, float speed, VideoLoadCallback callback);

        boolean isReady();

        void seekTo2(long pos);

        void show();

        void hide();

        boolean isFullscreen();
    }

    void release();

    void pause(boolean fromUser, boolean cleanStopFlag);

    void onTitleChanged(String title);

    void onPlayerStateChanged(PlayState state, boolean b);

    void onDurationChanged(Long duration);

    void onPositionChanged(Long position);

    void onBufferPercentChanged(Integer percent);

    void onStateChanged(PlayerError location);

    /**
     * Only isPaused and onRemotePlayError return a value to the caller. The other methods are
     * notifications.
     */
    interface PlaybackListener {
        boolean onRemotePlayError(int errorCode);

        void onIndexChanged(int index);

        void onCompletion();

        void onVideoSizeChanged(int width, int height);

        void onSeek(long position);

        void onProgress(int progress);

        void onBufferUpdate(int bufferedPercent, int bufferedSeconds);

        void onRepeatModeChanged(RepeatMode repeatMode);

        void onReleased();

        boolean isPaused();

        void onPausedChanged(boolean paused);
    }

    interface BooleanCallback {
        void onComplete(boolean ok);
    }

    /**
     * T is not applied to onResult, which takes Object, so implementors cast the value themselves,
     * as ResumeStateCallback does with PlayState.
     */
    interface ValueCallback2<T> {
        void onResult(Object value, boolean success);
    }
}
