/*
 * Interface declaring a player's playback control, seeking and item clearing, along with state
 * queries such as position, tracks, cues, timeline and video size.
 */
package media2;

import android.os.Looper;

import androidx.annotation.Nullable;

import cues.CueGroup2;

public interface Player2 {
    Looper getApplicationLooper();

    /**
     * Nullable, so callers must handle a null result.
     */
    @Nullable
    PlayerError2 getPlayerError();
    VideoSize2 getVideoSize();
    CueGroup2 getCurrentCues();
    TrackSelectionParameters2 getTrackSelectionParameters();
    Tracks2 getCurrentTracks();

    /**
     * These control methods return nothing, so callers see their effect only through the state
     * getters.
     */
    void pause();
    void play();
    void prepare();
    void stop();
    void release();
    void clearVideoSurface();
    void flushBuffer();
    void invalidateState();
    void resetState();
    void cancelPendingSeek();

    PlaybackParameters2 getPlaybackParameters();
    int getPlaybackSuppressionReason();
    int getPlaybackState();
    int getRepeatMode();
    long getSeekBackIncrement();
    long getSeekForwardIncrement();
    boolean getShuffleModeEnabled();
    boolean getPlayWhenReady();
    boolean isPlaying();
    boolean isLoading();
    boolean isPlayingAd();

    void seekForward();
    void seekBack();
    void seekToPrevious();
    void seekToNext();
    void seekToPreviousItem();
    void seekToDefaultPosition();

    void clearMediaItems();

    long getContentBufferedPosition();
    long getContentPosition();
    long getContentDuration();

    Timeline2 getCurrentTimeline();
}
