/*
 * Handles buffering, error, completion and prepare events for a RemoteVideoPlayer, updating both
 * that player and the manager reached through its errorListener. Apart from hiding the overlay in
 * onPrepared, each handler does nothing when isStateValid is false. Buffering start records the
 * previous states, and buffering end restores them, with a saved Pause or a paused delegate
 * winning over play. Prepare seeks to a saved or initial position, then plays or pauses and
 * completes playCallback.
 */
package app.video;

import app.player.PlayState;
import android.view.View;

public final class VideoPlayerEventHandler implements PlayerEventListener {
    public final RemoteVideoPlayer player;

    public VideoPlayerEventHandler(RemoteVideoPlayer player) {
        this.player = player;
    }

    /**
     * The manager's state is saved before it switches to Buffering, so onBufferingEnd can restore
     * it. The player's stateBeforeSeek becomes Playing when resumeAfterSeek is set, and its
     * current state otherwise.
     */
    public final void onBufferingStart() {
        RemoteVideoPlayer player = this.player;
        RemoteVideoPlayer.LOG.info("onBufferingStart, isPlaying: " + RemoteVideoPlayer.isVideoPlaying(player));
        if (!player.isStateValid()) {
            RemoteVideoPlayer.LOG.info("VideoPlayer is in " + player.state + ", cancel onBufferingStart handling.");
            return;
        }
        BaseVideoPlayManagerImpl.ErrorListener listener = player.errorListener;
        if (listener != null) {
            BaseVideoPlayManagerImpl manager = listener.owner;
            manager.stateBeforeBuffering = manager.playState;
            manager.setVideoPlayState(PlayState.Buffering, false, false);
        }
        if (player.resumeAfterSeek) {
            player.stateBeforeSeek = PlayState.Playing;
        } else {
            player.stateBeforeSeek = player.state;
        }
        player.setState(PlayState.Buffering);
    }

    public final void onPlaybackError(int errorCode) {
        RemoteVideoPlayer player = this.player;
        RemoteVideoPlayer.LOG.error("onError, errorCode:" + errorCode, null);

        if (!player.isStateValid()) {
            RemoteVideoPlayer.LOG.info("VideoPlayer is in " + player.state + ", cancel onError handling. But return true to pass the system handling");
            return;
        }

        // Only the first error is handled: while resumePoint is set, later errors are ignored.
        // onPrepared clears it when an errorListener exists. The error code is kept in the
        // snapshot's position field.
        if (player.resumePoint == null) {
            RemoteVideoPlayer.SeekSnapshot snapshot = new RemoteVideoPlayer.SeekSnapshot();
            snapshot.position = errorCode;
            player.resumePoint = snapshot;

            player.setState(PlayState.Error);

            final BaseVideoPlayManagerImpl.ErrorListener l = player.errorListener;
            if (l != null) {
                l.onError(errorCode);
            }
        }
    }

    public final void onPlaybackCompleted() {
        RemoteVideoPlayer player = this.player;
        if (!player.isStateValid()) {
            RemoteVideoPlayer.LOG.info("VideoPlayer is in " + player.state + ", cancel onCompletions handling");
            return;
        }
        player.setState(PlayState.Completed);
    }

    public final void onBufferingEnd() {

        RemoteVideoPlayer player = this.player;
        RemoteVideoPlayer.LOG.info("onBufferingEnd, isPlaying: " + RemoteVideoPlayer.isVideoPlaying(player));
        if (!player.isStateValid()) {
            RemoteVideoPlayer.LOG.info("VideoPlayer is in " + player.state + ", cancel onBufferingEnd handling.");
            return;
        }
        BaseVideoPlayManagerImpl.ErrorListener listener = player.errorListener;
        if (listener != null) {
            BaseVideoPlayManagerImpl manager = listener.owner;
            // A saved Pause restores Pause; any other saved state, including none, resumes to
            // Playing.
            PlayState state = manager.stateBeforeBuffering;
            if (state != null && state == PlayState.Pause) {
                manager.setVideoPlayState(PlayState.Pause, false, false);
            } else {
                manager.setVideoPlayState(PlayState.Playing, false, false);

            }
            manager.stateBeforeBuffering = null;
        }

        // While a seek is in progress the view is left alone and only stateBeforeSeek is cleared.
        if (!player.seeking) {
            // if we are starting and buffering at the very same time
            // a previous change of pause() states must win over this
            if (player.stateBeforeSeek != PlayState.Pause) {
                BaseVideoPlayManagerImpl.ErrorListener listener2 = player.errorListener;
                // Assumes the owner's videoPlayerDelegate is set whenever an errorListener exists.
                if (listener2 != null && listener2.owner.videoPlayerDelegate.isPaused()) {
                    ((VideoPlayer) player.videoView).pause();
                    player.setState(PlayState.Pause);
                } else {
                    player.setState(PlayState.Playing);
                    ((VideoPlayer) player.videoView).play();
                }
            } else {
                ((VideoPlayer) player.videoView).pause();
                player.setState(PlayState.Pause);
            }
        }
        player.stateBeforeSeek = null;
    }


    public final void onPrepared() {
        RemoteVideoPlayer player = this.player;

        // The overlay is hidden even when the event is then ignored.
        player.overlayView.setVisibility(View.GONE);

        if (!player.isStateValid()) {
            RemoteVideoPlayer.LOG.info("VideoPlayer is in " + player.state + ", cancel setOnPreparedListener handling.");
            return;
        }

        if (player.resumePoint != null) {
            if (player.errorListener != null) {
                player.resumePoint = null;
            }
        }

        // When the view restarted at 0 but a last position is known, that position wins over
        // initPosition. The player seeks there, stays Playing only if it was Playing and the
        // delegate is not paused, and otherwise pauses. This path returns without calling
        // onVideoStartPlaying.
        if (((VideoPlayer) player.videoView).getPosition() <= 0 && player.lastPosition > 0) {
            RemoteVideoPlayer.LOG.info("mVideoView's position is 0 but mLastPlayProgress > 0, set position to last play progress");
            player.seekTo3(player.lastPosition);
            if (player.state == PlayState.Playing && (player.errorListener == null || !player.errorListener.owner.videoPlayerDelegate.isPaused())) {
                ((VideoPlayer) player.videoView).play();
                player.setState(PlayState.Playing);
            } else {
                ((VideoPlayer) player.videoView).pause();
                player.setState(PlayState.Pause);
            }
            if (player.playCallback != null) {
                player.playCallback.onComplete(true);
                player.playCallback = null;
            }
            return;
        }

        // initPosition is used once and reset to 0, so a later prepare does not seek again.
        if (player.initPosition > 0) {
            player.seekTo3(player.initPosition);
            player.initPosition = 0;
        }

        if (player.errorListener != null && player.errorListener.owner.videoPlayerDelegate.isPaused()) {
            ((VideoPlayer) player.videoView).pause();
            player.setState(PlayState.Pause);
        } else {
            player.setState(PlayState.Playing);
            ((VideoPlayer) player.videoView).play();
            // Only this branch tells the manager that playback has started.
            BaseVideoPlayManagerImpl.ErrorListener listener = player.errorListener;
            if (listener != null) {
                listener.owner.onVideoStartPlaying(false);
            }
        }

        // playCallback completes with true once and is cleared so it cannot fire again.
        if (player.playCallback != null) {
            player.playCallback.onComplete(true);
            player.playCallback = null;
        }
    }

}
