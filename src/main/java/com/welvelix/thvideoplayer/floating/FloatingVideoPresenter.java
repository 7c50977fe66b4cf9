/*
 * Mirrors the player callbacks that the base play manager receives onto a floating video widget's
 * controller: progress bar, play state, loading indicator, previous and next buttons, and the
 * audio thumbnail or video layer. The controller stores the latest position and duration, so
 * either callback can recompute the progress percentage from the other's last value. The video
 * size goes to the size callback as soon as it is known. If it is still unknown when playback
 * starts, a pending flag makes each positive position update retry until it succeeds. Apart from
 * setCurrentVideoIndex, each callback casts and uses controllerView without a null check, so it
 * must be set first.
 */
package com.welvelix.thvideoplayer.floating;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.tvplayer.view.ThumbnailLoader;

import app.util.DensityUtils;
import app.player.BaseVideoPlayManager;
import app.player.PlayState;
import app.player.PlayerError;
import app.player.VideoPlayer;
import app.player.VideoPlayerUtils;

import com.ironsource.J_2;
import com.welvelix.common.ui.view.HorizontalProgressBar;

import app.model.VideoPlayInfo;

public final class FloatingVideoPresenter extends BaseVideoPlayManager<FloatingActionListener.VideoSizeView> implements FloatingActionListener {
    public final Handler handler;

    public long lastDuration = 0;
    public long lastPosition = 0;
    public long currentPosition = 0;
    /**
     * Set by onVideoStartPlaying when the size is still unknown, and cleared by onPositionChanged
     * once updateVideoSize succeeds.
     */
    public boolean pendingSizeUpdate = false;
    /**
     * The controller reaches the playlist through this adapter's outer field, as
     * setCurrentVideoIndex does with the adapter the controller holds.
     */
    public final FloatingHostAdapter listener = new FloatingHostAdapter(this);
    public final Context context;
    public FloatingCoverHost controllerView;

    public FloatingVideoPresenter(Context context) {
        super(context);
        this.context = context;
        // The no-argument Handler binds to the constructing thread's Looper, so the presenter must
        // be built on a thread that has one.
        handler = new Handler();
    }

    public final void setControlsVisible(boolean show) {
        FloatingVideoWidgetController c = (FloatingVideoWidgetController) controllerView;
        c.showControls(show);
    }

    /**
     * Returns true only after a positive width and height have been found. For audio-only items
     * that is a fixed square of 450 dp on each side; otherwise it is the player's reported size.
     * The callback, if any, is notified.
     */
    public final boolean updateVideoSize() {
        int width;
        int height;

        if (MediaUtils.isAudioOnly(getCurrentVideoIndex())) {
            int size = DensityUtils.dpToPx(450.0F);
            width = size;
            height = size;
        } else {
            VideoPlayer videoPlayer = getVideoView();
            if (videoPlayer == null) {
                LOG.error("Failed to get video view", null);
                // Without a player no size can be read; returning false lets the caller keep
                // retrying.
                return false;
            }

            width = videoPlayer.getVideoWidth();
            height = videoPlayer.getVideoHeight();
            LOG.debug("video size: (" + width + ", " + height + ")");
        }

        // Players can report 0x0 before the first frames decode; returning false leaves the retry
        // to onPositionChanged.
        if (width > 0 && height > 0) {
            if (callback != null) {
                ((VideoSizeView) callback).onVideoStart(width, height);
            }
            return true;
        }
        LOG.debug("width or height is 0, wait for progress changed to load video and size again");
        return false;
    }

    @Override
    public final void onDurationChanged(Long millis) {
        FloatingVideoWidgetController c = (FloatingVideoWidgetController) this.controllerView;
        // Unboxing the Long means a null argument would throw here.
        long duration = millis;
        c.duration = duration;
        // Until a positive duration is known the bar is left untouched, so calculatePercent never
        // sees a zero duration.
        if (duration > 0) {
            int percent = VideoPlayerUtils.calculatePercent(c.position, duration);
            HorizontalProgressBar progressBar = c.seekProgressBar;
            progressBar.setProgress(percent);
            // The maximum is fixed at 100, so calculatePercent's result is treated as a
            // percentage.
            progressBar.setMax(100);
        }
    }

    @Override
    public final void onTitleChanged(String title) {
    }

    @Override
    public final void onErrorChanged(PlayerError error) {
    }

    @Override
    public final void onPlayStateChanged(PlayState state, boolean controlsVisible) {
        FloatingVideoWidgetController c = (FloatingVideoWidgetController) this.controllerView;
        c.updatePlayState(state, controlsVisible);
    }

    @Override
    public final void onPositionChanged(Long positionMillis) {
        FloatingVideoWidgetController c = (FloatingVideoWidgetController) this.controllerView;
        long position = positionMillis;
        c.position = position;
        // If position updates arrive before any duration, only the stored position changes; the
        // bar catches up when onDurationChanged supplies a positive duration.
        long duration = c.duration;
        if (duration > 0) {
            int percent = VideoPlayerUtils.calculatePercent(position, duration);
            HorizontalProgressBar progressBar = c.seekProgressBar;
            progressBar.setProgress(percent);
            progressBar.setMax(100);
        }
        // The video size may only be known once playback has progressed
        if (positionMillis > 0 && pendingSizeUpdate) {
            // For example, start reports 0x0 so the flag is set; an update at 1000 ms retries, and
            // success clears the flag, stopping further retries.
            if (updateVideoSize()) {
                pendingSizeUpdate = false;
            }
        }
    }

    @Override
    public final void onSeekFinished() {
        FloatingVideoWidgetController c = (FloatingVideoWidgetController) this.controllerView;
        Handler seekHandler = c.seekHandler;
        // Dropping every pending message first means repeated seeks within 500 ms restart the
        // delay, so only the last posted task runs.
        seekHandler.removeCallbacksAndMessages(null);
        seekHandler.postDelayed(new J_2(c, 7), 500L);
    }

    @Override
    public final void onBufferingChanged(Integer percent) {
    }

    @Override
    public final void release() {
        FloatingVideoWidgetController c = (FloatingVideoWidgetController) controllerView;
        // The receiver is unregistered before the base release runs.
        c.context.unregisterReceiver(c.volumeReceiver);

        super.release();
    }

    @Override
    public final void onVideoStartPlaying(boolean controlsVisible) {
        // Base handling runs first; then the delayed seek task is cancelled so it cannot fire
        // after playback has started.
        super.onVideoStartPlaying(controlsVisible);
        FloatingVideoWidgetController c = (FloatingVideoWidgetController) controllerView;
        c.seekHandler.removeCallbacksAndMessages(null);
        c.loadingProgressBar.setVisibility(View.GONE);
        // The top controls reappear only if the controls were showing when playback began.
        if (c.controlsShown) {
            c.topControlsView.setVisibility(View.VISIBLE);
        }

        if (!updateVideoSize()) {
            pendingSizeUpdate = true;
        }
    }

    @Override
    public final void setCurrentVideoIndex(int index, int count) {
        super.setCurrentVideoIndex(index, count);

        // Unlike the other callbacks, this one tolerates a missing controller and only updates the
        // base state.
        if (controllerView != null) {
            FloatingVideoWidgetController controls = (FloatingVideoWidgetController) controllerView;

            boolean hasPrevious = ((FloatingHostAdapter) controls.presenterListener).outer.playList.hasPrevious();
            ImageButton playPauseButton = controls.playPauseButton;
            Drawable playPauseDrawable = playPauseButton.getDrawable();
            // With no previous entry, this button is tinted with a fixed colour resource;
            // otherwise any tint is removed.
            if (!hasPrevious) {
                playPauseDrawable.setColorFilter(controls.context.getColor(2131101198), PorterDuff.Mode.SRC_IN);
            } else {
                playPauseDrawable.clearColorFilter();
            }

            // The same drawable, now tinted or cleared, is set back on its button.
            playPauseButton.setImageDrawable(playPauseDrawable);


            boolean hasNext = ((FloatingHostAdapter) controls.presenterListener).outer.playList.hasNext();
            ImageButton nextButton = controls.fastForwardButton;
            Drawable fastForwardDrawable = nextButton.getDrawable();
            if (!hasNext) {
                fastForwardDrawable.setColorFilter(controls.context.getColor(2131101198), PorterDuff.Mode.SRC_IN);
            } else {
                fastForwardDrawable.clearColorFilter();
            }
            nextButton.setImageDrawable(fastForwardDrawable);


            // Enabled state follows the same playlist checks as the tints, so a dimmed button also
            // ignores taps.
            playPauseButton.setEnabled(((FloatingHostAdapter) controls.presenterListener).outer.playList.hasPrevious());
            nextButton.setEnabled(((FloatingHostAdapter) controls.presenterListener).outer.playList.hasNext());
        }
    }

    @Override
    public final void setVideoPlayState(PlayState state, boolean triggerAnimation, boolean controlsVisible) {
        super.setVideoPlayState(state, triggerAnimation, controlsVisible);

        FloatingVideoWidgetController c = (FloatingVideoWidgetController) controllerView;
        // The controller receives false for controls visibility, whatever value was passed in.
        c.updatePlayState(state, false);
    }

    @Override
    public final void updateSoundMode(VideoPlayInfo item) {
        FloatingVideoWidgetController c = (FloatingVideoWidgetController) controllerView;
        // With no root view yet, neither layer is toggled.
        if (c.rootView != null) {
            // Audio items show the thumbnail layer and load the item's thumbnail, hiding the video
            // layer; video items do the reverse.
            if (item.isAudio) {
                c.rootView.findViewById( 2131362752).setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) c.rootView.findViewById(2131362753);
                ThumbnailLoader.loadThumbnail(c.context, item, imageView);
                c.rootView.findViewById( 2131362758).setVisibility(View.GONE);
            } else {
                c.rootView.findViewById( 2131362758).setVisibility(View.VISIBLE);
                c.rootView.findViewById( 2131362752).setVisibility(View.GONE);
            }
        }
    }

    /** Host handed to the floating controls; gives them access to the owning presenter. */
    /** A task run for this presenter (ActionRunnable kind 21 seeks its player). */
    public static final class Task {
        public final FloatingVideoPresenter presenter;

        public Task(FloatingVideoPresenter presenter) {
            this.presenter = presenter;
        }
    }

    public static final class FloatingHostAdapter implements FloatingPlayerHost {
        public final FloatingVideoPresenter outer;

        FloatingHostAdapter(FloatingVideoPresenter outer) {
            this.outer = outer;
        }
    }
}
