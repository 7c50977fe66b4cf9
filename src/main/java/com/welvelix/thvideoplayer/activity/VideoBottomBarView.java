package com.welvelix.thvideoplayer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.video.RepeatMode;

import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

/**
 * The player's bottom bar: play button, position and duration, the seek bar (its progress is a
 * percent of the duration) and the buttons for previous, next, play speed, repeat mode, playlist,
 * lock, screen mode (the rotate button, which the presenters disable for audio), floating window,
 * mute and more. The controller that owns the bar sets itself as {@link #listener} through
 * {@link #setActionListener}; the click holders cast the listener back to that controller's own
 * class. Clicks on play, previous, next, play speed, repeat mode, screen mode, floating window and
 * mute go to the holders that handle them (the controller wires lock and playlist); the play button
 * pauses while the bar shows Playing and plays otherwise.
 */
public class VideoBottomBarView extends FrameLayout {
    public static final Logger2 LOG = new Logger2("VideoBottomBarView");

    /** Marker for the owner of the bar; the holders that handle its clicks cast it to the owner's class. */
    public interface BottomBarListener {
    }

    public enum State {
        Loading, Playing, Paused
    }

    public final Context context;
    @Nullable
    public BottomBarListener listener;
    public State state = State.Paused;
    public long duration;
    public long currentPosition;
    public boolean isInRemoteMode;
    public boolean isMutedByDragging;
    @Nullable
    public View anchorView;

    public final ImageView playButton;
    public final SeekBar seekBar;
    public final TextView positionText;
    public final TextView durationText;
    public final View previousView;
    public final View nextView;
    public final View speedView;
    public final View speedButton;
    public final TextView speedText;
    public final TextView playSpeedText;
    public final View repeatModeView;
    public final ImageView repeatModeButton;
    public final View playlistButton;
    public final View lockButton;
    public final View rotateButton;
    public final View screenModeView;
    public final View pipButton;
    public final View muteButton;
    public final View moreView;

    /** Keeps the mute button in step with the music stream's volume; the player unregisters it on release. */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            updateViews();
        }
    };

    public VideoBottomBarView(Context context) {
        this(context, null);
    }

    public VideoBottomBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.th_view_video_bottom_bar, this);
        playButton = findViewById(R.id.iv_bottom_bar_play);
        seekBar = findViewById(R.id.sb_bottom_bar_progress);
        positionText = findViewById(R.id.tv_bottom_bar_position);
        durationText = findViewById(R.id.tv_bottom_bar_duration);
        previousView = findViewById(R.id.iv_bottom_bar_previous);
        nextView = findViewById(R.id.iv_bottom_bar_next);
        speedView = findViewById(R.id.ll_bottom_bar_speed);
        speedButton = speedView;
        speedText = findViewById(R.id.tv_bottom_bar_speed);
        playSpeedText = speedText;
        repeatModeButton = findViewById(R.id.iv_bottom_bar_repeat_mode);
        repeatModeView = repeatModeButton;
        playlistButton = findViewById(R.id.iv_bottom_bar_playlist);
        lockButton = findViewById(R.id.iv_bottom_bar_lock);
        screenModeView = findViewById(R.id.iv_bottom_bar_screen_mode);
        rotateButton = screenModeView;
        pipButton = findViewById(R.id.iv_bottom_bar_pip);
        muteButton = findViewById(R.id.iv_bottom_bar_mute);
        moreView = findViewById(R.id.iv_bottom_bar_more);
        seekBar.setMax(100);
        playButton.setOnClickListener(v -> (state == State.Playing ? new app.ui.ViewClickListener(this, 20) : new app.callback.ActivityClickListener(this, 2)).onClick(v));
        previousView.setOnClickListener(new app.qrscan.MultiClickListener(this, 14));
        nextView.setOnClickListener(new app.listeners2.ClickDispatcher(this, 2));
        speedView.setOnClickListener(new app.download.ui.PlaybackClickListener(this, 1));
        repeatModeButton.setOnClickListener(new app.history.ActionClickListener(this, 1));
        screenModeView.setOnClickListener(new app.ui.callbacks2.MultiActionClickListener3(this, 3));
        pipButton.setOnClickListener(new app.qrcode.callbacks.ClickDispatcher(this, 2));
        muteButton.setOnClickListener(new app.download.ui.ClickActionHandler(this, 2));
        context.registerReceiver(receiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        updateViews();
    }

    /**
     * The click step of app.qrscan.MultiClickListener (kind 14): the player goes back one video, as
     * the next button's holder goes on one.
     */
    public static void handleClick(VideoBottomBarView bar) {
        if (bar.listener != null) {
            FullScreenVideoWidgetController controller = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener) bar.listener).controller;
            app.player.ui.ControlsHandler playerListener = controller.playerListener;
            if (playerListener != null) {
                playerListener.getBaseVideoViewFragment().playPrevious();
            }
            // Auto-hide is rescheduled even when no player listener is set.
            controller.scheduleAutoHide();
        }
    }

    /** Sets the owner of the bar; seek bar drags go to it through ProgressSeekBarListener. */
    public final void setActionListener(@Nullable BottomBarListener listener) {
        this.listener = listener;
        seekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
    }

    public final void setDuration(long duration) {
        this.duration = duration;
        durationText.setText(formatTime(duration));
        setCurrentPosition(currentPosition);
    }

    public final void setCurrentPosition(long position) {
        this.currentPosition = position;
        positionText.setText(formatTime(position));
        seekBar.setProgress(duration > 0 ? (int) (position * 100 / duration) : 0);
    }

    public final void setVideoPlayRepeatMode(RepeatMode repeatMode) {
        switch (repeatMode) {
            case RepeatSingle:
                repeatModeButton.setImageResource(R.drawable.ic_video_options_repeat_item);
                break;
            case Disable:
                repeatModeButton.setImageResource(R.drawable.ic_video_options_repeat_none);
                break;
            default:
                repeatModeButton.setImageResource(R.drawable.ic_video_options_repeat_list);
                break;
        }
    }

    /** While the seek bar is dragged the player is muted; the mute button keeps its state meanwhile. */
    public final void setIsMutedByDragging(boolean muted) {
        this.isMutedByDragging = muted;
        updateViews();
    }

    /** In remote (cast) mode the local-only buttons are hidden. */
    public final void setIsInRemoteMode(boolean remote) {
        this.isInRemoteMode = remote;
        updateViews();
    }

    /** The bar is laid at the bottom of the view that shows the video. */
    public final void setAnchorView(@Nullable View anchorView) {
        this.anchorView = anchorView;
        updateViews();
    }

    /** After the video view's zoom and move are reset the bar is laid along it again. */
    public final void onZoomReset(View zoomView) {
        setAnchorView(zoomView);
    }

    public final void updatePrevNextButtons() {
        previousView.setEnabled(!isInRemoteMode);
        nextView.setEnabled(!isInRemoteMode);
    }

    /** Shows the play state, the mute state and the remote mode. */
    public final void updateViews() {
        playButton.setImageResource(state == State.Playing ? R.drawable.ic_vector_pause : R.drawable.ic_vector_play_video);
        playButton.setEnabled(state != State.Loading);
        if (!isMutedByDragging) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            muteButton.setSelected(audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
        }
        int localOnly = isInRemoteMode ? View.GONE : View.VISIBLE;
        lockButton.setVisibility(localOnly);
        rotateButton.setVisibility(localOnly);
        pipButton.setVisibility(localOnly);
        muteButton.setVisibility(localOnly);
        updatePrevNextButtons();
        if (anchorView != null && anchorView.getHeight() > 0 && getHeight() > 0) {
            setY(anchorView.getY() + anchorView.getHeight() - getHeight());
        }
    }

    private static String formatTime(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        long hours = seconds / 3600L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds / 60L) % 60L, seconds % 60L);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }
}
