/*
 * Drives the floating window's playback on the shared play manager, mirroring player events into
 * the widget controller and reporting video size to the window. Position and duration arrive
 * separately and are kept on the controller as lastShowTime and lastHideTime. The progress bar is
 * recomputed from both, whichever arrives. Video size is sent through videoPlayerDelegate once
 * both dimensions are positive; if they are not known at start, pendingVideoSize retries on the
 * next positive duration. The controller and Host link both ways, so controls must be assigned
 * before playback callbacks arrive.
 */
package com.welvelix.thvideoplayer.floating;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.welvelix.common.ui.view.HorizontalProgressBar;

import app.model.VideoPlayInfo;
import app.player.ui.ThumbnailLoader;
import app.util.DensityUtils;
import app.video.BasePlaybackListener;
import app.video.BaseVideoPlayManagerImpl;
import app.player.PlayerError;
import app.player.PlayState;
import app.video.VideoPlayer;
import app.video.VideoUtils;

import one.browser.video.downloader.web.navigation.R;

public final class FloatingVideoPlayer extends BaseVideoPlayManagerImpl<FloatingActionListener.FloatingActionCallback> implements FloatingActionListener {
    /**
     * Set by the window after construction; the play-state, position, duration, start and release
     * callbacks dereference it without a null check.
     */
    public FloatingVideoWidgetController controls;
    public final Host host = new Host();
    public final Context context2;
    public final Handler handler;
    public FloatingVideoPlayer(Context context) {
        super(context);

        lastPosition = 0L;
        lastDuration = 0L;
        pendingVideoSize = false;
        context2 = context;
        handler = new Handler();
    }

    public long lastPosition;
    public long lastDuration;
    /**
     * Set when the video size could not be read at playback start; cleared once onDurationChanged
     * gets a successful report.
     */
    public boolean pendingVideoSize;

    @Override
    public final void onStateChanged(PlayerError status) {

    }

    @Override
    public final void onTitleChanged(String title) {

    }

    @Override
    public final void onPlayerStateChanged(PlayState playWhenReady, boolean playbackState) {

        controls.updatePlayState(playWhenReady, playbackState);
    }

    @Override
    public final void onPositionChanged(Long position) {

        final FloatingVideoWidgetController controls = this.controls;
        final long value = position;
        // lastShowTime holds the latest position and lastHideTime the duration; each callback
        // recomputes the bar from both, since either may arrive first.
        controls.lastShowTime = value;
        final HorizontalProgressBar progressBar = controls.progressBar;
        // A zero position leaves the bar unchanged; max is fixed at 100 so the bar reads the
        // percentage directly.
        if (value > 0L) {
            final int percent = VideoUtils.percentage(value, controls.lastHideTime);
            progressBar.setProgress(percent);
            progressBar.setMax(100);
        }
    }

    @Override
    public final void onDurationChanged(Long duration) {

        final FloatingVideoWidgetController controls = this.controls;
        final long value = duration;
        controls.lastHideTime = value;
        final HorizontalProgressBar progressBar = controls.progressBar;
        // Before any position is known, only the duration is stored and the bar is left alone.
        if (controls.lastShowTime > 0L) {
            final int percent = VideoUtils.percentage(controls.lastShowTime, value);
            progressBar.setProgress(percent);
            progressBar.setMax(100);
        }

        // Retries a size report that failed when playback started; the flag stays set until a
        // report succeeds.
        if (duration > 0L && pendingVideoSize) {
            if (updateVideoSize()) {
                pendingVideoSize = false;
            }
        }
    }

    @Override
    public final void onBufferPercentChanged(Integer percent) {

    }

    @Override
    public final void release() {
        final FloatingVideoWidgetController controller = controls;
        // Unregisters the volume receiver that bindPlaylist registered; Android throws for a
        // receiver that is not registered, so this must run once per registration.
        controller.context.unregisterReceiver(controller.volumeReceiver);
        super.release();
    }

    @Override
    public final void onVideoStartPlaying(boolean visible) {
        super.onVideoStartPlaying(visible);
        final FloatingVideoWidgetController controller = controls;
        // Clears anything pending on the controller's state handler, hides the loading bar and
        // shows the center view only while the controls are visible.
        controller.stateHandler.removeCallbacksAndMessages(null);
        controller.loadingBar.setVisibility(View.GONE);
        if (controller.controlsVisible) {
            controller.centerView.setVisibility(View.VISIBLE);
        }
        // Video dimensions can still be zero here; the flag hands the size report to
        // onDurationChanged.
        if (!updateVideoSize()) {
            pendingVideoSize = true;
        }
    }

    @Override
    public final void setCurrentVideoIndex(int currentVideoIndex, int adapterCount) {
        super.setCurrentVideoIndex(currentVideoIndex, adapterCount);
        // Skip buttons read hasPrevious/hasNext from the index manager through host. This needs
        // playlist to be set, which bindPlaylist does first.
        final FloatingVideoWidgetController controller = controls;
        // Leaves the buttons alone while no controller is linked.
        if (controller != null) {
            final Context context = controller.context;

            // Skip buttons are tinted and disabled when there is nothing to skip to.
            final ImageButton previousButton = controller.previousButton;
            final boolean hasPrevious = controller.host.outer.playlist.hasPrevious();
            // The drawable is tinted or cleared in place and then set back on the button.
            final Drawable previousDrawable = previousButton.getDrawable();
            if (!hasPrevious) {
                previousDrawable.setColorFilter(context.getColor(R.color.th_video_player_button_disabled), PorterDuff.Mode.SRC_IN);
            } else {
                previousDrawable.clearColorFilter();
            }
            previousButton.setImageDrawable(previousDrawable);

            final ImageButton nextButton = controller.nextButton;
            final boolean hasNext = controller.host.outer.playlist.hasNext();
            final Drawable nextDrawable = nextButton.getDrawable();
            if (!hasNext) {
                nextDrawable.setColorFilter(context.getColor(R.color.th_video_player_button_disabled), PorterDuff.Mode.SRC_IN);
            } else {
                nextDrawable.clearColorFilter();
            }
            nextButton.setImageDrawable(nextDrawable);

            previousButton.setEnabled(controller.host.outer.playlist.hasPrevious());
            nextButton.setEnabled(controller.host.outer.playlist.hasNext());
        }
    }

    @Override
    public final void setVideoPlayState(PlayState state, boolean expectPlaying, boolean updateList) {
        super.setVideoPlayState(state, expectPlaying, updateList);
        // The controller always gets false as the second argument here, whatever expectPlaying
        // was.
        controls.updatePlayState(state, false);
    }

    public final void setControlsVisible(boolean visible) {
        controls.show(visible);
    }

    /**
     * The seek that the window's fast forward and backward buttons build up, in ms from the
     * position shown when the taps began; applied when the taps stop (500 ms later).
     */
    public long positionMs;

    /**
     * Shows on the progress bar where the pending seek lands (within the video); with seekNow the
     * player seeks there and the pending seek is cleared.
     */
    public final void applyPosition(boolean seekNow) {
        final FloatingVideoWidgetController controls = this.controls;
        final long duration = controls.lastHideTime;
        // Example: lastShowTime 60000 and positionMs -90000 give max(0, -30000) = 0; positionMs
        // +70000 with a duration of 120000 gives 130000, capped to 120000. With duration 0 the
        // target is neither capped nor shown.
        long target = Math.max(0L, controls.lastShowTime + positionMs);
        if (duration > 0L) {
            target = Math.min(target, duration);
            controls.progressBar.setProgress(VideoUtils.percentage(target, duration));
        }
        if (seekNow) {
            // The pending offset is cleared before the seek, so the next burst of taps starts
            // again from the current position.
            positionMs = 0L;
            // Without a current player the target is dropped, although the offset is already
            // cleared.
            final app.video.PlayerListener.PlayerControls player = getCurrentPlayer();
            if (player != null) {
                player.seekTo2(target);
            }
        }
    }

    public final boolean updateVideoSize() {

        // Audio items report a fixed 450 dp square, since there is no video frame to measure.
        final boolean isAudio = adapter.isAudio(getCurrentVideoIndex());
        int width;
        int height;
        if (isAudio) {
            width = DensityUtils.dpToPx(450.0f);
            height = DensityUtils.dpToPx(450.0f);
        } else {
            final VideoPlayer player = getCurrentVideoView();
            if (player == null) {
                LOG.error("Failed to get video view", null);
                return false;
            } else {
                width = player.getVideoWidth();
                height = player.getVideoHeight();
                LOG.debug("video size: (" + width + ", " + height + ")");
            }
        }

        // Zero in either dimension returns false, which callers turn into pendingVideoSize.
        if (width > 0 && height > 0) {
            // videoPlayerDelegate is cast to FloatingActionCallback; a null delegate still returns
            // true, so the report is not retried.
            BasePlaybackListener listener = videoPlayerDelegate;
            if (listener != null) {
                ((FloatingActionListener.FloatingActionCallback) listener).onVideoSizeChanged2(width, height);
            }
            return true;
        } else {
            LOG.debug("width or height is 0, wait for progress changed to load video and size again");
            return false;
        }
    }

    @Override
    public final void updateSoundOnlyMode(VideoPlayInfo item) {
        FloatingVideoWidgetController controller = controls;
        View windowView = controller.windowView;
        // Nothing is switched until the controller has a window view.
        if (windowView == null) {
            return;
        }

        // Audio shows the album cover with its thumbnail and hides the video container; video does
        // the reverse.
        if (item.isAudio) {
            windowView.findViewById(R.id.fw_fl_album_cover).setVisibility(View.VISIBLE);
            ThumbnailLoader.loadThumbnail(controller.context, item, (ImageView) windowView.findViewById(R.id.fw_iv_album_cover));
            windowView.findViewById(R.id.fw_rl_video_view).setVisibility(View.GONE);
        } else {
            windowView.findViewById(R.id.fw_rl_video_view).setVisibility(View.VISIBLE);
            windowView.findViewById(R.id.fw_fl_album_cover).setVisibility(View.GONE);
        }
    }

    /** Gives the widget controller and the cover view access to this player. */
    public final class Host {
        public final FloatingVideoPlayer outer = FloatingVideoPlayer.this;
    }
}
