/*
 * Turns events from the local video view into state changes on its LocalVideoPlayer and, through
 * the player's resumeListener, on the owning BaseVideoPlayManager. Apart from onPrepared hiding
 * the mask, each handler does nothing unless the player is in a playback state. Buffering start
 * saves the manager's state and the player's pending state, and buffering end uses them to return
 * both to Pause or Playing. Errors are recorded once in playIndex until onPrepared clears it.
 * resumeListener must be a BaseVideoPlayManager.ResumeCallbackImpl, since the handlers cast it to
 * that type.
 */
package app.player;

import android.view.View;
import app.lifecycle2.Logger2;
import app.video.VideoPlayer;

public final class PlayerEventListener implements app.video.PlayerEventListener {
    public final LocalVideoPlayer player;

    public PlayerEventListener(LocalVideoPlayer player) {
        this.player = player;
    }

    public void onError(int errorCode) {
        Logger2 logger = LocalVideoPlayer.logger;
        logger.error("onError, errorCode:" + errorCode, null);
        LocalVideoPlayer localPlayer = this.player;
        if (!localPlayer.isInPlaybackState()) {
            logger.debug("VideoPlayer is in " + localPlayer.state + ", cancel onError handling. But return true to pass the system handling");
            return;
        }
        // A set playIndex means an error is already recorded; further errors are dropped until
        // onPrepared clears it.
        if (localPlayer.playIndex != null) {
            return;
        }

        // The error code is kept in the index field of a new PlayIndex.
        LocalVideoPlayer.PlayIndex playIndex = new LocalVideoPlayer.PlayIndex();
        playIndex.index = errorCode;
        localPlayer.playIndex = playIndex;
        localPlayer.setState(PlayState.Error);
        // The manager then reports the error, or switches to local playback if it is on the remote
        // player.
        if (localPlayer.resumeListener != null) {
            ((BaseVideoPlayManager.ResumeCallbackImpl) localPlayer.resumeListener).onError(errorCode);
        }
    }

    public void onBufferingStart() {
        Logger2 logger = LocalVideoPlayer.logger;
        LocalVideoPlayer localPlayer = this.player;
        logger.debug("onBufferingStart, isPlaying: " + LocalVideoPlayer.isVideoPlaying(localPlayer));
        if (!localPlayer.isInPlaybackState()) {
            logger.debug("VideoPlayer is in " + localPlayer.state + ", cancel onBufferingStart handling.");
        } else {
            PlayState bufferingState = PlayState.Buffering;
            if (localPlayer.resumeListener != null) {
                BaseVideoPlayManager manager = ((BaseVideoPlayManager.ResumeCallbackImpl) localPlayer.resumeListener).manager;
                // The manager's state is saved before it becomes Buffering, so onBufferingEnd can
                // return to Pause.
                manager.stateBeforeBuffering = manager.playState;
                manager.setVideoPlayState(bufferingState, false, false);
            }

            // After a seek that should resume, buffering ends in Playing; otherwise it ends in the
            // player's current state, read before setState overwrites it below.
            if (localPlayer.resumeAfterSeek) {
                localPlayer.pendingState = PlayState.Playing;
            } else {
                localPlayer.pendingState = localPlayer.state;
            }

            localPlayer.setState(bufferingState);
        }
    }

    public void onBufferingEnd() {
        Logger2 logger = LocalVideoPlayer.logger;
        LocalVideoPlayer localPlayer = this.player;
        logger.debug("onBufferingEnd, isPlaying: " + LocalVideoPlayer.isVideoPlaying(localPlayer));
        if (!localPlayer.isInPlaybackState()) {
            logger.debug("VideoPlayer is in " + localPlayer.state + ", cancel onBufferingEnd handling.");
        } else {
            if (localPlayer.resumeListener != null) {
                BaseVideoPlayManager manager = ((BaseVideoPlayManager.ResumeCallbackImpl) localPlayer.resumeListener).manager;
                // A null saved state counts as Playing.
                if (manager.stateBeforeBuffering != null && manager.stateBeforeBuffering == PlayState.Pause) {
                    manager.setVideoPlayState(PlayState.Pause, false, false);
                } else {
                    manager.setVideoPlayState(PlayState.Playing, false, false);
                }

                manager.stateBeforeBuffering = null;
            }

            // Pause wins when either the pending state or the manager's callback says paused;
            // manager.callback must be non-null for that check.
            if (localPlayer.pendingState == PlayState.Pause) {
                ((VideoPlayer) localPlayer.videoView).pause();
                localPlayer.setState(PlayState.Pause);
            } else if (localPlayer.resumeListener != null && ((BaseVideoPlayManager.ResumeCallbackImpl) localPlayer.resumeListener).manager.callback.isPaused()) {
                ((VideoPlayer) localPlayer.videoView).pause();
                localPlayer.setState(PlayState.Pause);
            } else {
                localPlayer.setState(PlayState.Playing);
                ((VideoPlayer) localPlayer.videoView).play();
            }

            localPlayer.pendingState = null;
        }
    }

    public void onPlaybackCompleted() {
        Logger2 logger = LocalVideoPlayer.logger;
        LocalVideoPlayer localPlayer = this.player;
        if (!localPlayer.isInPlaybackState()) {
            logger.debug("VideoPlayer is in " + localPlayer.state + ", cancel onCompletions handling");
        } else {
            localPlayer.setState(PlayState.Completed);
        }
    }

    public void onPrepared() {
        LocalVideoPlayer localPlayer = this.player;
        // The mask is hidden before the state check, so it goes even when the rest of the event is
        // ignored.
        localPlayer.maskView.setVisibility(View.GONE);
        Logger2 logger = LocalVideoPlayer.logger;
        if (!localPlayer.isInPlaybackState()) {
            logger.debug("VideoPlayer is in " + localPlayer.state + ", cancel setOnPreparedListener handling.");
        } else {
            // Clearing the error marker lets later errors be reported again.
            if (localPlayer.playIndex != null && localPlayer.resumeListener != null) {
                localPlayer.playIndex = null;
            }

            // View still at 0 with a saved seekPosition: seek there, and play only if the player
            // was Playing and the callback is not paused. This branch does not call
            // onVideoStartPlaying, so the manager is not told here.
            if (((VideoPlayer) localPlayer.videoView).getPosition() <= 0L && localPlayer.seekPosition > 0L) {
                logger.debug("mVideoView's position is 0 but mLastPlayProgress > 0, set position to last play progress");
                localPlayer.seekTo(localPlayer.seekPosition);
                if (localPlayer.state == PlayState.Playing && (localPlayer.resumeListener == null || !((BaseVideoPlayManager.ResumeCallbackImpl) localPlayer.resumeListener).manager.callback.isPaused())) {
                    ((VideoPlayer) localPlayer.videoView).play();
                    localPlayer.setState(PlayState.Playing);
                } else {
                    ((VideoPlayer) localPlayer.videoView).pause();
                    localPlayer.setState(PlayState.Pause);
                }

                // prepareCallback is told once and then cleared.
                if (localPlayer.prepareCallback != null) {
                    localPlayer.prepareCallback.onComplete(true);
                    localPlayer.prepareCallback = null;
                }
            } else {
                // initPosition is used once and reset to 0.
                if (localPlayer.initPosition > 0) {
                    localPlayer.seekTo(localPlayer.initPosition);
                    localPlayer.initPosition = 0;
                }

                if (localPlayer.resumeListener != null && ((BaseVideoPlayManager.ResumeCallbackImpl) localPlayer.resumeListener).manager.callback.isPaused()) {
                    ((VideoPlayer) localPlayer.videoView).pause();
                    localPlayer.setState(PlayState.Pause);
                } else {
                    localPlayer.setState(PlayState.Playing);
                    ((VideoPlayer) localPlayer.videoView).play();
                    // Through onVideoStartPlaying the manager starts its timer, becomes Playing
                    // and updates the sound mode.
                    if (localPlayer.resumeListener != null) {
                        ((BaseVideoPlayManager.ResumeCallbackImpl) localPlayer.resumeListener).manager.onVideoStartPlaying(false);
                    }
                }

                if (localPlayer.prepareCallback != null) {
                    localPlayer.prepareCallback.onComplete(true);
                    localPlayer.prepareCallback = null;
                }

            }
        }
    }
}
