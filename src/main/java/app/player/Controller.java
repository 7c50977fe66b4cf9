package app.player;

import android.net.Uri;

import filemanager.ui.VideoPlayCallback;

/**
 * Controls the playback of a list of videos on the local or a remote player, and reports to the
 * view through its callback.
 */
public interface Controller<CB extends Controller.FloatingPlayerCallback> {

    void setVideoAdapter(MediaSource2 videoAdapter);

    void playVideoAtIndex(int index);

    void playNext();

    void playPrevious();

    void setVideoPlayState(PlayState newState, boolean notify, boolean force);

    void pause(boolean pauseByUser, boolean isTuning);

    void release();

    void switchPlayer(PlayerError playerType);

    /** Answers whether an operation succeeded. */
    interface CompletionCallback {
        void onComplete(boolean success);
    }

    /** Answers a value that the player gives asynchronously. */
    interface StateCallback<T> {
        void onResult(T result, boolean success);
    }

    /** The view that a controller reports to. */
    interface Callback {
    }

    /** The view of a player, in a screen or in a floating window. */
    interface FloatingPlayerCallback extends Callback {
        boolean isPaused();

        void onPlayError(int videoIndex, int errorCode);

        void onVideoIndexChanged(int lastIndex, int newIndex);

        int getLastPlayPosition(int videoIndex);

        void savePlayPosition(int videoIndex, long position);

        void onEnterVideo(int videoIndex);

        void onLeaveVideo(int videoIndex);
    }

    interface PositionListener {
        void onPositionChanged(int videoIndex, long position);
    }

    interface ResumeCallback {
        void onError(int errorCode);
    }

    /** One player (local or remote) that a controller drives. */
    interface PlayerListener {
        void playVideo(Uri uri, String httpHeaderJson, int initPosition, boolean onlySound, float speed, VideoPlayCallback callback);

        void pause(PauseResultCallback callback);

        void resume(ResumeResultCallback callback);

        void stop(CompletionCallback callback);

        void getState(StateCallback<PlayState> callback);

        void getCurrentPosition(StateCallback<Long> callback);

        void getDuration(StateCallback<Long> callback);

        void getBufferedProgress(StateCallback<Integer> callback);

        /** The last known play position in milliseconds, without asking the player. */
        long getPlaybackPosition();

        void startSeeking();

        void onSeeking(long position);

        void stopSeeking(long position, CompletionCallback callback);

        void seekTo(long position);

        boolean canBeControlledByOtherDevice();

        void show();

        void hide();

        void clearPlayIndex();

        void setPlaySpeed(float speed);
    }
}
