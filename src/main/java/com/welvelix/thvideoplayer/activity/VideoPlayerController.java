package com.welvelix.thvideoplayer.activity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import player.BaseVideoController;

/**
 * Controls one player, as app.dispatch4.TaskRunnable7 names it: the player, the position it was at,
 * whether a close was asked for, and the step that resumes from a position. Nothing creates one yet.
 */
public class VideoPlayerController implements BaseVideoController {
    public final ExoPlayer player;
    public final PlayState playState = new PlayState();
    public boolean closeRequested;

    public VideoPlayerController(ExoPlayer player) {
        this.player = player;
    }

    /** Seeks to the position and plays on from there. */
    public void resumeFrom(long position) {
        player.seekTo(position);
        player.play();
    }

    /** The tag of the media item that is playing now; null when there is none. */
    @Override
    public Object currentItem() {
        MediaItem item = player.getCurrentMediaItem();
        return item == null || item.localConfiguration == null ? null : item.localConfiguration.tag;
    }

    /** Where playback was. */
    public static final class PlayState {
        public long position;
    }

    /** The callback that the controller sets on its player view. */
    public static final class ViewCallback implements BasePlayerView.Callback {
        public final VideoPlayerController this$0;

        public ViewCallback(VideoPlayerController controller) {
            this.this$0 = controller;
        }
    }
}
