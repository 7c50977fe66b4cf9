/*
 * Drives the player's overlay controls: the title bar, bottom bar, cover view, lock button and top
 * and side overlays. The constructor looks up views under the given root and connects the bottom
 * bar, cover view and lock view to listeners that lead back to this controller. It also adds two
 * buttons to the title bar. showControls and hideControls switch the overlays together, track the
 * result in controlsVisible and report to playerCallback. scheduleHideControls posts
 * hideControlsRunnable on hideHandler with a 3000 ms delay, and cancelHideControls removes it. The
 * controller also keeps the chosen speed as an index into speedOptions and manages a child dialog
 * fragment tagged DetectCastDevicesFragment.
 */
package com.welvelix.thvideoplayer.activity;

import actions.ActionDispatcher;
import app.callback.Request;
import dialog.DialogListener;
import app.dispatch4.ActionRunnable4;
import app.callback2.CallbackAdapter;
import listeners.DefaultPlayerHost;
import app.callback2.DelegatingListener;
import app.callback2.ListenerAdapter;
import app.lifecycle2.Logger2;
import app.player.model.DetectState;
import media.SpeedSetting;
import app.player.PlayState;
import app.player.PlayerError;
import app.titlebar.HideOnAnimationEndListener;
import app.titlebar.RunnableAnimationListener;
import app.tvplayer.view.CastDetectFragment;
import ui.PlayerHost;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.R;

import java.util.ArrayList;

public final class VideoControlsController implements PlayerContract.ControllerListener {

    public static final Logger2 logger = new Logger2(Logger2.tagOf(""));

    /**
     * Speeds run from 0.5 to 4.0; index 2 is the 1.0 entry, which speedIndex starts on.
     */
    public static final SpeedSetting[] speedOptions = {

            new SpeedSetting("", 0.5f),
            new SpeedSetting("", 0.75f),
            new SpeedSetting("", 1.0f),
            new SpeedSetting("", 1.25f),
            new SpeedSetting("", 1.5f),
            new SpeedSetting("", 1.75f),
            new SpeedSetting("", 2.0f),
            new SpeedSetting("", 3.0f),
            new SpeedSetting("", 4.0f),
    };

    public final Context context;
    public final Fragment fragment;
    public final TitleBar titleBar;
    public final int themeColor;
    public final VideoBottomBarView bottomBar;
    public final VideoCoverView coverView;
    public final ProgressBar progressBar;
    public final View lockView;
    public final View topOverlay;
    public final View sideOverlay;

    public final FrameLayout playerContainer;

    public final RelativeLayout settingsLayout;
    public final ImageView shareButton;
    public final View emptyView;
    public final ViewGroup guideContainer;
    public final ImageView guideIcon;

    public PlayerHost playerHost;
    public ControlsListener mediaCallback;
    public PlayerContract.StateCallback playerCallback;
    /**
     * Starts as Local. Remote makes show and hide also switch the cast control layout, and it
     * stops scheduleHideControls from posting.
     */
    public PlayerError sourceType = PlayerError.Local;
    /**
     * scheduleHideControls posts only while this is PlayState.Playing.
     */
    public PlayState playbackState;
    public final TitleBar.TitleButton titleBarAction;
    public final View titleActionView;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the controller, so
     * construction must happen on a looper thread.
     */
    public final Handler hideHandler = new Handler();

    /**
     * Starts true, so showControls only cancels the pending hide until hideControls has run at
     * least once.
     */
    public boolean controlsVisible = true;
    public int speedIndex = 2;
    /**
     * When true, showControls leaves the title bar, bottom bar, cover controls and overlays
     * hidden, shows only the lock view, and skips onControlsShown.
     */
    public boolean hideDisabled = false;
    public boolean isBottomBarLocked = false;
    public boolean isAnimating = false;
    /**
     * The cover's controls view is shown only while this is false and the source is Local.
     */
    public boolean isCoverHidden = false;
    public boolean isSeeking = false;
    /**
     * When true, scheduleHideControls posts nothing.
     */
    public boolean suppressAutoHide;
    public PlaylistPopupView playlistPopup;
    public PlaySpeedPopupView playSpeedPopup;

    /**
     * Must stay a single instance, because the handler's removeCallbacks matches the exact object
     * that was posted.
     */
    public final ActionRunnable4 hideControlsRunnable = new ActionRunnable4(this, 18);

    public interface ControlsListener {
    }

    /**
     * Needs an attached fragment, since context comes from getContext(). The root must hold every
     * id looked up below, and the view under btn_lock must be a LockView, because it is cast as
     * one.
     */
    @SuppressLint("ObsoleteSdkInt")
    public VideoControlsController(Fragment fragment, View root, TitleBar titleBar) {
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.titleBar = titleBar;
        this.themeColor = titleBar.config.color;

        // init views
        bottomBar = root.findViewById(R.id.bottom_bar_video);
        coverView = root.findViewById(R.id.video_cover_view);
        progressBar = root.findViewById(R.id.video_view_progress_bar);
        lockView = root.findViewById(R.id.btn_lock);
        topOverlay = root.findViewById(R.id.video_cover_view_top);
        sideOverlay = root.findViewById(R.id.fl_side_controls_container);
        playerContainer = root.findViewById(R.id.fl_play_container);
        settingsLayout = root.findViewById(R.id.rl_setting_container);
        shareButton = root.findViewById(R.id.btn_air);
        emptyView = root.findViewById(R.id.empty_view);
        guideContainer = root.findViewById(R.id.fl_guide_container);
        guideIcon = root.findViewById(R.id.icon_cast);
        // SeekBarListener reaches this controller through the controller field of this listener.
        VideoBottomBarView.BottomBarListener barListener = new BottomBarListener(this);
        bottomBar.setActionListener(barListener);
        coverView.setActionListener(new VideoCoverView.ActionListener() {
            @Override
            public final void onSpeedSelected(float speed) {
                // Picking a speed hides the controls with animation before the speed is reported.
                hideControls(true);
                if (playerCallback != null) {
                    // a speed of 0 falls back to the currently selected option
                    float targetSpeed = speed == 0.0f ? speedOptions[speedIndex].speed : speed;
                    playerCallback.onPlaySpeedChanged(targetSpeed, false);
                }
            }

            @Override
            public final void onSeekTo(long position) {
                // Seeks made on the cover view also move the bottom bar's position.
                bottomBar.setCurrentPosition(position);
                if (playerCallback != null) {
                    playerCallback.onProgressTuning(position);
                }
            }
        });

        // setup title bar
        titleBar.setTitleBackgroundColor(Color.parseColor(""));
        titleBarAction = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_title_back),
                new TitleBar.TextRes(""), new ActionDispatcher(this, 16));
        // The notice button below is also inserted at index 0, so it ends up ahead of this one in
        // menuItems.
        titleBar.menuItems.add(0, titleBarAction);
        titleBar.refresh();

        // Inflated with no parent; the view is only handed to the title button.
        titleActionView = View.inflate(context, R.layout.view_title_action, null);
        TitleBar.TitleButton histories = new TitleBar.TitleButton();
        histories.text = new TitleBar.TextRes(context.getString(R.string.action_notice));
        histories.view = titleActionView;
        histories.listener = new Request(this, 19);
        titleBar.menuItems.add(0, histories);
        titleBar.refresh();

        // listen to the event of lock view
        LockView lockView1 = (LockView)lockView;
        lockView1.setLockViewCallback(new CallbackAdapter(this, 21));
    }

    @Nullable
    public final View getCurrentPageView() {
        // Returns null when no host is set or the host has no current source; a set host must be a
        // DefaultPlayerHost because of the cast.
        var player = playerHost != null ? ((DefaultPlayerHost) playerHost).getCurrentSource() : null;
        return player != null ? player.getView() : null;
    }

    public final void hideControls(boolean playAnimation) {
        Animation animation = null;
        // An animation is loaded only when the controls are currently shown and animation is asked
        // for. The same Animation instance is then started on the title bar, bottom bar and lock
        // view.
        if (controlsVisible && playAnimation) {
            animation = AnimationUtils.loadAnimation(context, R.anim.video_controls_oss_pop_up_hide);
        }
        if (sourceType == PlayerError.Remote) {
            ViewGroup controlsLayout = bottomBar.findViewById(R.id.layout_cast_control);
            if (controlsLayout != null) {
                controlsLayout.setVisibility(View.GONE);
            }
        }

        // fade out title bar
        if (titleBar.getVisibility() == View.VISIBLE) {
            titleBar.clearAnimation();
            // if there is no animation to play, hide directly
            if (animation == null) {
                titleBar.setVisibility(View.GONE);
            } else {
                // With an animation, this method does not set the title bar to GONE; that is left
                // to the animation listener. The bottom bar and lock view are set to GONE at once,
                // while their animation runs.
                animation.setAnimationListener(new HideOnAnimationEndListener(titleBar));
                titleBar.startAnimation(animation);
            }
        }

        if (bottomBar.getVisibility() != View.GONE) {
            bottomBar.clearAnimation();
            if (animation != null) {
                bottomBar.startAnimation(animation);
            }
            bottomBar.setVisibility(View.GONE);
        }

        topOverlay.setVisibility(View.GONE);
        sideOverlay.setVisibility(View.GONE);
        coverView.controlsView.setVisibility(View.GONE);

        LockView lock = (LockView) lockView;
        if (lock.getVisibility() != View.GONE) {
            lock.clearAnimation();
            if (animation != null) {
                lock.startAnimation(animation);
            }
            lock.setVisibility(View.GONE);
        }
        // Set and reported even when nothing was visible, so every call fires onControlsHidden.
        controlsVisible = false;
        if (playerCallback != null) {
            playerCallback.onControlsHidden();
        }
    }

    public final void hideGuide() {
        emptyView.setVisibility(View.GONE);
        guideIcon.setVisibility(View.GONE);
        guideContainer.setVisibility(View.GONE);
    }

    public final void scheduleHideControls() {
        // When these conditions fail, any hide already posted stays pending.
        if (!suppressAutoHide && playbackState == PlayState.Playing && sourceType == PlayerError.Local) {
            cancelHideControls();
            logger.debug("startPendingToHideControls");
            hideHandler.removeCallbacks(hideControlsRunnable);
            // The hide runs 3000 ms after the last call that passed the conditions, since each
            // call first removes the earlier post.
            hideHandler.postDelayed(hideControlsRunnable, 3000L);
        }
    }

    /** Brings the bottom bar's views up to date with the current state. */
    public final void refresh() {
        bottomBar.updateViews();
    }

    public final void setPlaybackSpeed(float speed) {
        for (int i = 0; i < speedOptions.length; i++) {
            // Float.compare needs an exact match; a speed missing from speedOptions, e.g. 0.8,
            // leaves speedIndex unchanged, so the label keeps showing the previous choice.
            if (Float.compare(speedOptions[i].speed, speed) == 0) {
                speedIndex = i;
                break;
            }
        }
        String speedText = speedOptions[speedIndex].label;
        bottomBar.speedText.setText(speedText);
        bottomBar.updateViews();
    }

    public final void showControls(boolean playAnimation) {
        logger.debug("Show controller view");
        logger.debug("Show controller view");
        // When the controls are already visible, only the pending hide is removed; nothing posts
        // it again here.
        if (controlsVisible) {
            logger.debug("Is showing, cancel show");
            cancelHideControls();
        } else {
            controlsVisible = true;
            if (sourceType == PlayerError.Remote) {
                ViewGroup controlsLayout = bottomBar.findViewById(R.id.layout_cast_control);
                if (controlsLayout != null) {
                    controlsLayout.setVisibility(View.VISIBLE);
                }
            }

            Animation animation = null;
            if (!controlsVisible && playAnimation) {
                animation = AnimationUtils.loadAnimation(context, R.anim.video_controls_oss_pop_up_show);
            }

            if (!hideDisabled) {
                // activate title bar
                titleBar.clearAnimation();
                titleBar.setVisibility(View.VISIBLE);

                if (animation != null) {
                    animation.setAnimationListener(new RunnableAnimationListener());
                    titleBar.startAnimation(animation);
                }

                bottomBar.clearAnimation();
                if (animation != null) {
                    bottomBar.startAnimation(animation);
                }
                bottomBar.setVisibility(View.VISIBLE);

                if (!isCoverHidden && sourceType == PlayerError.Local) {
                    coverView.controlsView.setVisibility(View.VISIBLE);
                }

                topOverlay.setVisibility(View.VISIBLE);
                sideOverlay.setVisibility(View.VISIBLE);
            }

            // The lock view is shown even when hideDisabled keeps the other controls hidden.
            LockView lock = (LockView) lockView;
            lock.clearAnimation();
            if (animation != null) {
                lock.startAnimation(animation);
            }
            lock.setVisibility(View.VISIBLE);
            // Restarts the hide timer, subject to scheduleHideControls' conditions.
            scheduleHideControls();
            if (!hideDisabled && playerCallback != null) {
                playerCallback.onControlsShown();
            }
        }
    }

    public final void showCastDevices() {
        // getChildFragmentManager needs an attached fragment, so the method returns early when the
        // fragment is detached or has no context.
        if (!fragment.isAdded() || fragment.getContext() == null) {
            return;
        }
        CastDetectFragment detectCastDevicesFragment = (CastDetectFragment)fragment.
                getChildFragmentManager().findFragmentByTag("DetectCastDevicesFragment");
        // An open dialog gets an empty device list instead of a second copy being shown.
        if (detectCastDevicesFragment != null) {
            detectCastDevicesFragment.updateDevices(new ArrayList<>());
        } else {
            detectCastDevicesFragment = new CastDetectFragment();
            detectCastDevicesFragment.show(fragment, "DetectCastDevicesFragment");
            // The result listeners are registered only when the dialog is created. They are keyed
            // by request key and tied to the fragment's lifecycle, which removes them when the
            // fragment is destroyed.
            fragment.getChildFragmentManager().setFragmentResultListener("cast_data_selected", fragment,
                    new DialogListener(this, 13));
            fragment.getChildFragmentManager().setFragmentResultListener("detect_cast_cancelled", fragment,
                    new ListenerAdapter(this, 20));
            fragment.getChildFragmentManager().setFragmentResultListener("re_detect_triggered", fragment,
                    new DelegatingListener(this, 15));
        }

    }

    public final void cancelHideControls() {
        hideHandler.removeCallbacks(hideControlsRunnable);
    }

    public final void sendCastDevice(DetectState device) {
        if (!fragment.isAdded() || fragment.getContext() == null) {
            return;
        }
        CastDetectFragment detectCastDevicesFragment =
                (CastDetectFragment)fragment.getChildFragmentManager().findFragmentByTag("DetectCastDevicesFragment");
        // Without an open dialog the state is dropped.
        if (detectCastDevicesFragment != null) {
            detectCastDevicesFragment.updateState(device);
        }
    }

    /**
     * Holds the controller for the bottom bar's callbacks; SeekBarListener casts the bar's
     * listener to this type to reach it.
     */
    public static final class BottomBarListener implements VideoBottomBarView.BottomBarListener {
        public final VideoControlsController controller;

        public BottomBarListener(VideoControlsController controller) {
            this.controller = controller;
        }
    }

    /** The cover view's listener: the holders that flip the lock or take a screenshot reach the controller through it. */
    public static final class CoverCallback implements VideoCoverView.Listener {
        public final VideoControlsController owner;

        public CoverCallback(VideoControlsController owner) {
            this.owner = owner;
        }
    }
}
