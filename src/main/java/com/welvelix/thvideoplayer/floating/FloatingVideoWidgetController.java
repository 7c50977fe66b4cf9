/*
 * Drives the control overlay of a floating video window. The constructor finds the buttons inside
 * the window view, gives each a ripple background and attaches click listeners that are handed
 * this controller. show and hide switch the controller container on and off with fade animations,
 * and show also queues hideRunnable on hideHandler after 3000 ms, so the controls hide themselves.
 * updatePlayState reacts to play-state changes, either updating the loading bar, centerView and
 * play/pause buttons at once or queueing a delayed update on stateHandler. volumeReceiver and
 * initViews keep the mute buttons in step with the music stream volume, which only works once host
 * is set.
 */
package com.welvelix.thvideoplayer.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welvelix.common.ui.view.HorizontalProgressBar;

import app.ui.listener2.ViewClickListener;

import app.ui.StorageEntryClickListener;
import app.ui.UiRunnable;
import app.ui.MenuActionClickListener;

import app.download.ui.MultiActionClickListener;

import app.lifecycle2.Logger2;

import app.media2.DispatchRunnable;

import one.browser.video.downloader.web.navigation.R;

import app.player.PlayState;

import app.tallatra.StatDurationClick;
import app.tallatra.LaunchFilterClick;
import app.tallatra.ActionClick;

import widgetclicks.CloseClickListener;
import app.dispatch2.ClickDispatcher;
import app.ui.ClickDispatcher2;

import model.FloatingWindowSize;
import app.floating.controls.ExpandClickListener;
import app.floating.controls.ShrinkClickListener;

public final class FloatingVideoWidgetController {
    public static final Logger2 LOG = new Logger2("FloatingVideoWidgetController");

    public final ImageButton mutedButton;
    public final ImageButton unmutedButton;
    public final ProgressBar loadingBar;
    public final HorizontalProgressBar progressBar;

    public final FloatingWindowView windowView;

    public final Context context;

    public final RelativeLayout controllerContainer;
    /**
     * Guard flag for show and hide: each returns at once when the overlay is already in the state
     * it would set. It starts false, so the first show call displays the controls.
     */
    public boolean controlsVisible = false;

    public final View centerView;

    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final ImageButton previousButton;
    public final ImageButton nextButton;

    /**
     * Handler() with no arguments binds to the Looper of the thread that builds this controller.
     * This handler only carries the auto-hide callback, so cancelling it never touches play-state
     * updates.
     */
    public final Handler hideHandler = new Handler();

    /**
     * Kept apart from hideHandler so that removeCallbacksAndMessages(null) in updatePlayState
     * clears pending state updates without cancelling a scheduled auto-hide.
     */
    public final Handler stateHandler = new Handler();

    public long lastShowTime = 0;
    public long lastHideTime = 0;

    /**
     * Read by updateVolumeIcon through host.outer.context, so it must be assigned before initViews
     * runs or a volume broadcast arrives; a null host there throws.
     */
    public FloatingVideoPlayer.Host host;

    public final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Checking for null before equals lets an intent without an action pass through
            // without effect.
            if (action != null && action.equals("android.media.VOLUME_CHANGED_ACTION")) {
                updateVolumeIcon();
            }
        }
    };

    public FloatingVideoWidgetController(Context context,
                                         FloatingWindowView windowView) {
        this.context = context;
        this.windowView = windowView;

        centerView = windowView.findViewById(R.id.center_view);

        // The close, restore, forward, backward and zoom buttons stay local; after construction
        // they are reachable only through the listeners that receive them.
        ImageButton closeButton = (ImageButton) windowView.findViewById(R.id.fw_btn_close);
        pauseButton = (ImageButton) windowView.findViewById(R.id.fw_btn_pause);
        playButton = (ImageButton) windowView.findViewById(R.id.fw_btn_play);
        ImageButton restoreButton = (ImageButton) windowView.findViewById(R.id.fw_btn_restore);
        previousButton = (ImageButton) windowView.findViewById(R.id.fw_btn_previous);
        nextButton = (ImageButton) windowView.findViewById(R.id.fw_btn_next);
        ImageButton forwardButton = (ImageButton) windowView.findViewById(R.id.fw_btn_forward);
        ImageButton backwardButton = (ImageButton) windowView.findViewById(R.id.fw_btn_backward);
        ImageButton zoomInButton = (ImageButton) windowView.findViewById(R.id.fw_btn_zoomin);
        ImageButton zoomOutButton = (ImageButton) windowView.findViewById(R.id.fw_btn_zoomout);
        mutedButton = (ImageButton) windowView.findViewById(R.id.fw_btn_muted);
        unmutedButton = (ImageButton) windowView.findViewById(R.id.fw_btn_unmuted);
        loadingBar = (ProgressBar) windowView.findViewById(R.id.fw_pb_loading);
        progressBar = (HorizontalProgressBar) windowView.findViewById(R.id.fw_progress);

        closeButton.setBackgroundResource(R.drawable.bg_ripple_fw);
        pauseButton.setBackgroundResource(R.drawable.bg_ripple_fw);
        playButton.setBackgroundResource(R.drawable.bg_ripple_fw);
        restoreButton.setBackgroundResource(R.drawable.bg_ripple_fw);
        previousButton.setBackgroundResource(R.drawable.bg_ripple_fw);
        nextButton.setBackgroundResource(R.drawable.bg_ripple_fw);
        forwardButton.setBackgroundResource(R.drawable.bg_ripple_fw);
        backwardButton.setBackgroundResource(R.drawable.bg_ripple_fw);
        zoomInButton.setBackgroundResource(R.drawable.bg_ripple_fw);
        zoomOutButton.setBackgroundResource(R.drawable.bg_ripple_fw);
        mutedButton.setBackgroundResource(R.drawable.bg_ripple_fw);
        unmutedButton.setBackgroundResource(R.drawable.bg_ripple_fw);

        controllerContainer = (RelativeLayout) windowView.findViewById(R.id.fw_rl_controller_container);

        // Each listener gets this controller plus an int code; the listener class and code
        // together pick what the click does.
        closeButton.setOnClickListener(new CloseClickListener(this));

        pauseButton.setOnClickListener(new StatDurationClick(this, 1));

        playButton.setOnClickListener(new LaunchFilterClick(this, 1));

        restoreButton.setOnClickListener(new ActionClick(this, 2));

        previousButton.setOnClickListener(new ViewClickListener(this, 6));

        nextButton.setOnClickListener(new StorageEntryClickListener(this, 1));

        forwardButton.setOnClickListener(new ClickDispatcher(this, 16));

        backwardButton.setOnClickListener(new MenuActionClickListener(this, 2));

        // Both zoom listeners get the same six buttons in the same order.
        zoomInButton.setOnClickListener(new ExpandClickListener(this, zoomInButton, zoomOutButton, closeButton, restoreButton, forwardButton, backwardButton));
        zoomOutButton.setOnClickListener(new ShrinkClickListener(this, zoomInButton, zoomOutButton, closeButton, restoreButton, forwardButton, backwardButton));

        mutedButton.setOnClickListener(new MultiActionClickListener(this, 1));

        unmutedButton.setOnClickListener(new ClickDispatcher2(this, 25));

        // Touches on the cover view reach this controller through CoverListenerAdapter.
        FloatingCoverView touchView = (FloatingCoverView) windowView.findViewById(R.id.touch_view);
        touchView.setActionListener(new CoverListenerAdapter(this));
    }

    /**
     * Maps the size's ordinal to a button dimension and applies it to both width and height; for
     * example ordinal 1 gives a square of floating_window_button_size_medium. getDimension returns
     * pixels as a float, and the int cast drops any fraction. An ordinal above 2 leaves params
     * unchanged.
     */
    public final void setWidgetSize(View b, FloatingWindowSize size) {
        ViewGroup.LayoutParams params = b.getLayoutParams();

        // Ordinals: 0 small, 1 medium, 2 large
        switch (size.ordinal()) {
            default:
                break;
            case 2: {
                params.width = (int) context.getResources().getDimension(R.dimen.floating_window_button_size_large);
                params.height = (int) context.getResources().getDimension(R.dimen.floating_window_button_size_large);
                break;

            }
            case 1: {
                params.width = (int) context.getResources().getDimension(R.dimen.floating_window_button_size_medium);
                params.height = (int) context.getResources().getDimension(R.dimen.floating_window_button_size_medium);
                break;
            }
            case 0: {
                params.width = (int) context.getResources().getDimension(R.dimen.floating_window_button_size_small);
                params.height = (int) context.getResources().getDimension(R.dimen.floating_window_button_size_small);
                break;
            }
        }

        // Setting the mutated params back makes the view lay itself out again at the new size.
        b.setLayoutParams(params);
    }

    /**
     * One shared instance, so removeCallbacks in show can cancel the hide queued by an earlier
     * show.
     */
    public final UiRunnable hideRunnable = new UiRunnable(this, 2);

    public final void hide() {
        // Fixed to true, so the fade-out branch runs on every hide.
        boolean withAnimation = true;
        LOG.log("hide, withAnimation:" + withAnimation);

        if (!controlsVisible) return;

        final View controlsView = controllerContainer;
        controlsView.setVisibility(View.GONE);

        if (withAnimation) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_out);

            if (anim != null) {
                controlsView.startAnimation(anim);
            }
        }

        controlsVisible = false;
    }

    public final void show(boolean withAnimation) {
        // Fixed to true, so every show that gets past the guard queues an auto-hide.
        final boolean autoHide = true;

        LOG.log("show, withAnimation:" + withAnimation + ", autoHide:" + autoHide);

        // When the controls are already visible this returns before the timer code, so repeat
        // calls do not restart the 3000 ms countdown.
        if (controlsVisible) return;

        Animation anim = null;

        if (withAnimation) {
            anim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        }

        final View controlsView = controllerContainer;
        controlsView.setVisibility(View.VISIBLE);

        if (anim != null) {
            controlsView.startAnimation(anim);
        }

        // centerView stays hidden while loadingBar is visible and shows otherwise.
        centerView.setVisibility(loadingBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        if (autoHide) {
            LOG.log("startPendingToHideControls");

            // Removing first keeps one pending hide. Example: show at 0 s queues a hide for 3 s; a
            // manual hide at 1 s and another show at 2 s drop that post and queue a new one for 5
            // s.
            hideHandler.removeCallbacks(hideRunnable);

            hideHandler.postDelayed(hideRunnable, 3000L);
        }

        controlsVisible = true;
    }

    /** Sets the first state of the controls once the host is linked: the mute button by volume. */
    public final void initViews() {
        updateVolumeIcon();
    }

    public final void updateVolumeIcon() {
        AudioManager audioManager = (AudioManager) host.outer.context.getSystemService(Context.AUDIO_SERVICE);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Zero volume shows the muted button; any other level shows the unmuted one, so exactly
        // one of the pair is visible.
        if (curVolume == 0) {
            mutedButton.setVisibility(View.VISIBLE);
            unmutedButton.setVisibility(View.GONE);
        } else {
            mutedButton.setVisibility(View.GONE);
            unmutedButton.setVisibility(View.VISIBLE);
        }
    }

    public final void updatePlayState(PlayState playStateObj, boolean showImmediately) {
        // Ordinal 3 posts a delayed update; ordinals 2 and 4 update the controls at once
        switch (playStateObj.ordinal()) {
            default: {
                break;
            }
            case 3: {
                // Clearing first means only the latest state-3 update is pending; the
                // DispatchRunnable fires 500 ms later unless a state 2 or 4 arrives first and
                // clears it again.
                stateHandler.removeCallbacksAndMessages(null);
                stateHandler.postDelayed(new DispatchRunnable(this, 3), 500L);
                break;
            }
            case 2:
            case 4: {
                stateHandler.removeCallbacksAndMessages(null);

                loadingBar.setVisibility(View.GONE);

                // When the controls are hidden, centerView is left alone; show sets it from
                // loadingBar the next time the controls appear.
                if (controlsVisible) {
                    centerView.setVisibility(View.VISIBLE);
                }

                // The play button hides only for Playing and the pause button only for Pause; a
                // state that is neither shows both.
                playButton.setVisibility(playStateObj == PlayState.Playing ? View.GONE : View.VISIBLE);
                pauseButton.setVisibility(playStateObj == PlayState.Pause ? View.GONE : View.VISIBLE);

                // show(true) does nothing when the controls are already visible, so this only
                // fades them in from hidden.
                if (showImmediately) {
                    show(true);
                }
            }
        }
    }
}
