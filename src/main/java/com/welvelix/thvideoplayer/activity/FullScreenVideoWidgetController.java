/*
 * Drives the overlay around fullscreen video playback. The constructor finds the title bar, bottom
 * bar, cover, lock, ad and cast views in the container, wires their listeners and adds cast and
 * playlist buttons to the title bar. showControls and hideControls switch these views together,
 * keep the shared controlsVisible flag in step and tell the playback delegate each time.
 * scheduleAutoHide posts hideControlsRunnable on the handler so the controls vanish three seconds
 * after being shown, but only while playing locally and not seeking. Playback speed is kept as an
 * index into PLAY_SPEEDS, and the cast device dialog is found by tag so a second request reuses
 * it.
 */
package com.welvelix.thvideoplayer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.welvelix.thvideoplayer.activity.model.TvData;

import app.callback2.DelegatingListener;
import app.dialog.click.ClickHandler;

import app.ui.listener.ActivityActionHandler;

import app.titlebar.RunnableAnimationListener;

import app.ads.callbacks.NativeAdBinder;
import app.ads.callbacks.UmpCompleteHandler;

import app.lifecycle2.Logger2;

import app.player.model.DetectState;
import media.SpeedSetting;

import app.player.ui.CastFragmentRef;
import app.player.ui.CastStartListener;
import app.player.ui.ControlActionListener;
import app.player.ui.ControlHideTask;
import app.player.ui.ControlsHandler;
import app.player.ui.DetectCastDevicesFragment;
import app.player.ui.VideoViewFragment;
import app.player.ui.VideoWidgetListener;

import app.util.InsetsPaddingListener;
import app.util.SystemUtils;

import app.video.BasePlaybackListener;
import app.player.PlayerError;
import app.player.PlayState;
import app.video.VideoPlayer;
import app.video.VideoUtils;

import androidx.core.view.ViewCompat;

import io.bidmachine.q2_2;
import io.bidmachine.r2_2;
import io.bidmachine.s2_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import one.browser.video.downloader.web.navigation.R;
import app.fetcher.VideoViewFetcher;

public final class FullScreenVideoWidgetController implements VideoWidgetListener {
    public static final Logger2 LOG = new Logger2("FullScreenVideoWidgetController");

    /**
     * May be null; getPlayerView checks it before asking for the presenter.
     */
    @Nullable
    public ActivityActionHandler videoPlayerHost;

    /**
     * May be null; every call into it in this document is guarded, so the controls still show,
     * hide and move the seek position without it.
     */
    public ControlsHandler playerListener;
    /** The presenter's video view source, set by VideoViewFragment. */
    public VideoViewFetcher videoViewFetcher;

    public final Context appContext;
    public final VideoViewFragment hostFragment;
    public final TitleBar titleBar;
    public final TitleBar.TitleButton castMenuItem;

    public final VideoBottomBarView bottomBar;
    public final VideoCoverView coverView;

    public boolean isSeeking;
    public final View lockView;

    public final ProgressBar loadingBar;
    public final View adMask;
    public final ImageView adCloseButton;
    public final ViewGroup adContainer;

    public final RelativeLayout castLoadingLayout;
    public final VideoRemotePlayView remotePlayView;

    public PlaylistPopupView playlistPopupView;
    public PlaySpeedPopupView playSpeedPopupView;

    public final RelativeLayout videoViewContainer;
    public final FrameLayout albumCoverFrame;
    public final ImageView albumCoverImage;

    /**
     * Returns the presenter's view, or null when either the host or its presenter is missing.
     */
    @Nullable
    public final View getPlayerView() {
        if (videoPlayerHost != null) {
            VideoPlayer videoPlayer = videoPlayerHost.getPresenter();
            if (videoPlayer != null) {
                return videoPlayer.getView();
            }
        }
        return null;
    }
    public final View bottomBarMask;
    public final View titleBarMask;

    @SuppressLint("ObsoleteSdkInt")
    public FullScreenVideoWidgetController(VideoViewFragment host, View fullscreenContainerView, TitleBar titleBar) {
        this.appContext = host.getContext();
        this.hostFragment = host;
        this.titleBar = titleBar;
        // Copied once from the title bar's visibleButtonCount at construction and never
        // reassigned, so the buttons added further down do not change it.
        this.topInset = titleBar.visibleButtonCount;

        this.bottomBar = fullscreenContainerView.findViewById(R.id.view_video_bottom_bar);
        this.coverView = fullscreenContainerView.findViewById(R.id.view_video_cover);

        this.loadingBar = fullscreenContainerView.findViewById(R.id.pb_loading);

        VideoCoverView.ActionListener coverActionListener = new VideoCoverView.ActionListener() {

            @Override
            public void onSeekTo(long position) {
                // The bottom bar's position moves first, so the bar reflects the seek even when no
                // player listener is attached.
                bottomBar.setCurrentPosition(position);

                if (playerListener != null)
                    playerListener.onSeeking(position);

            }

            @Override
            public void onSpeedSelected(float newPlaySpeed) {
                // The controls fade out before the null check, so choosing a speed always closes
                // the overlay.
                hideControls(true);

                if (playerListener == null) {
                    return;
                }

                // A speed of 0 stands for the current selection: with speedIndex at its default of
                // 2, the player is sent 1.0f.
                if (newPlaySpeed == 0) {
                    newPlaySpeed = PLAY_SPEEDS[speedIndex].speed;
                }
                playerListener.onPlaySpeedChanged(newPlaySpeed, false);
            }

        };

        VideoBottomBarView.BottomBarListener bottomBarActionListener = new VideoPlayerBottomBarListener(this);

        this.lockView = fullscreenContainerView.findViewById(R.id.lock_view);

        this.bottomBarMask = fullscreenContainerView.findViewById(R.id.view_bottom_bar_mask);
        this.titleBarMask = fullscreenContainerView.findViewById(R.id.view_title_bar_mask);

        this.albumCoverFrame = (FrameLayout) fullscreenContainerView.findViewById(R.id.fl_album_cover);
        this.videoViewContainer = (RelativeLayout) fullscreenContainerView.findViewById(R.id.rl_video_view);
        this.albumCoverImage = fullscreenContainerView.findViewById(R.id.iv_album_cover);

        this.adMask = fullscreenContainerView.findViewById(R.id.ad_mask);
        this.adContainer = fullscreenContainerView.findViewById(R.id.fl_ad_container);
        this.adCloseButton = fullscreenContainerView.findViewById(R.id.iv_ad_close);

        this.castLoadingLayout = (RelativeLayout) fullscreenContainerView.findViewById(R.id.rl_cast_loading);
        this.remotePlayView = fullscreenContainerView.findViewById(R.id.view_video_remote_play);

        bottomBar.setActionListener(bottomBarActionListener);
        coverView.setActionListener(coverActionListener);
        // The cover gets a second listener object, separate from the action listener set just
        // above.
        coverView.listener = new CoverListener(this);

        // Fully transparent, so the video shows through behind the title bar.
        titleBar.setTitleBackgroundColor(Color.parseColor("#00000000"));

        TitleBar.IconRes castIcon = new TitleBar.IconRes(R.drawable.ic_movie_cast);
        TitleBar.TextRes castText = new TitleBar.TextRes("DLNA");
        castMenuItem = new TitleBar.TitleButton(castIcon, castText, new r2_2(this, 1));
        // Inserted at index 0 and refreshed; the playlist button below is also inserted at 0, so
        // it ends up first and the cast button second.
        titleBar.menuItems.add(0, castMenuItem);
        titleBar.refresh();

        // 初始化标题栏播放列表按钮
        View playlistButtonView = View.inflate(appContext, R.layout.title_button_view_playlist, null);
        // Kept in a final field, so it must be assigned here in the constructor.
        this.playlistButtonView = playlistButtonView;

        TitleBar.TitleButton playlistItem = new TitleBar.TitleButton();
        String playlistText = appContext.getString(R.string.playlist);
        playlistItem.text = new TitleBar.TextRes(playlistText);
        playlistItem.customView = playlistButtonView;
        playlistItem.listener = new s2_2(this, 2);
        // The bottom bar's playlist button opens the same list.
        bottomBar.playlistButton.setOnClickListener(playlistItem.listener::onClick);
        titleBar.menuItems.add(0, playlistItem);
        titleBar.refresh();

        ((LockView) this.lockView).setLockViewCallback(new ControlActionListener(this));
        // The bottom bar's lock button flips the lock as the lock view does.
        bottomBar.lockButton.setOnClickListener(new ClickHandler(lockView, 20));

        // Registered with the host as lifecycle owner, so results are delivered only while the
        // host fragment is at least started.
        host.getChildFragmentManager().setFragmentResultListener("cast_error", host, new q2_2(this));

        // 处理 VideoCoverView 顶部容器的窗口 insets
        View videoCoverView = coverView.getTopViewContainer();
        // 读取静态字段以确保相关类已初始化
        Logger2 systemUtilsLog = SystemUtils.LOG;
        InsetsPaddingListener coverInsetsListener = new InsetsPaddingListener(129, 2);
        ViewCompat.setOnApplyWindowInsetsListener(videoCoverView, coverInsetsListener);

        // 处理根视图的窗口 insets
        ViewCompat.setOnApplyWindowInsetsListener(fullscreenContainerView, new NativeAdBinder(this));
    }

    // state
    public PlayState playState;
    /**
     * Starts as Local. scheduleAutoHide does nothing and showControls never shows the cover
     * controls unless this is Local, while Remote also toggles the bottom bar's upper row.
     */
    public PlayerError playMode = PlayerError.Local;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the controller, so the
     * hide task runs on that thread.
     */
    public final android.os.Handler handler = new android.os.Handler();
    public final ControlHideTask hideControlsRunnable = new ControlHideTask(this);
    /**
     * Starts true, so the controls count as shown at first: an early showControls only cancels a
     * pending hide, and hideControls fades them out.
     */
    public boolean controlsVisible = true;

    /**
     * Ordered slowest to fastest; setPlaySpeed matches entries by exact float value.
     */
    public static final SpeedSetting[] PLAY_SPEEDS = {
            new SpeedSetting("0.5X", 0.5f),
            new SpeedSetting("0.75X", 0.75f),
            new SpeedSetting("1X", 1.0f),
            new SpeedSetting("1.25X", 1.25f),
            new SpeedSetting("1.5X", 1.5f),
            new SpeedSetting("1.75X", 1.75f),
            new SpeedSetting("2X", 2.0f),
            new SpeedSetting("3X", 3.0f),
            new SpeedSetting("4X", 4.0f),
    };

    /**
     * Index into PLAY_SPEEDS; 2 selects 1X.
     */
    public int speedIndex = 2;
    public TvData currentVideo;

    /**
     * Finds the entry whose speed equals the argument exactly and shows its label. For 1.5f the
     * loop stops at index 4 and the bar reads 1.5X. A speed not in the table, such as 1.1f, leaves
     * speedIndex as it was, so the previous label is shown again.
     */
    public final void setPlaySpeed(final float speed) {
        for (int i = 0; i < PLAY_SPEEDS.length; i += 1) {
            if (Float.compare(PLAY_SPEEDS[i].speed, speed) == 0) {
                speedIndex = i;
                break;
            }
        }

        String label = PLAY_SPEEDS[speedIndex].label;
        bottomBar.playSpeedText.setText(label);
        bottomBar.updateViews();
    }



    public CastFragmentRef remoteController;
    public final void cancelPendingHide() {
        // Drops any queued hideControlsRunnable; does nothing when none is queued.
        handler.removeCallbacks(hideControlsRunnable);
    }

    /**
     * Fades only when the controls were showing, and one Animation instance is started on the
     * title bar, bottom bar and lock view alike. The masks and cover controls are hidden without
     * animation and without a visibility check.
     */
    public final void hideControls(boolean fade) {
        Animation animation = null;
        if (controlsVisible && fade) {
            animation = AnimationUtils.loadAnimation(appContext, R.anim.fade_out);
        }

        // In Remote mode the bottom bar's upper row hides with the rest; showControls restores it.
        if (playMode == PlayerError.Remote) {
            ViewGroup remoteUpperBar = bottomBar.findViewById(R.id.rl_upper_bar);
            if (remoteUpperBar != null) {
                remoteUpperBar.setVisibility(View.GONE);
            }
        }

        // 隐藏标题栏
        LOG.debug("==============> FullScreenVideoWidgetController > hide > hiding title bar");
        // Views are touched only if currently shown, so a repeated hide does not restart their
        // fade.
        if (titleBar.getVisibility() == View.VISIBLE) {
            titleBar.clearAnimation();
            titleBar.setVisibility(View.GONE);

            if (animation != null) {

                animation.setAnimationListener(new RunnableAnimationListener());
                titleBar.startAnimation(animation);
            }
        }


        if (this.bottomBar.getVisibility() != View.GONE) {
            this.bottomBar.clearAnimation();
            if (animation != null) {
                this.bottomBar.startAnimation(animation);
            }
            this.bottomBar.setVisibility(View.GONE);
        }

        this.bottomBarMask.setVisibility(View.GONE);
        this.titleBarMask.setVisibility(View.GONE);

        this.coverView.controlsView.setVisibility(View.GONE);
        this.coverView.overlayView.setVisibility(View.GONE);

        if (this.lockView.getVisibility() != View.GONE) {
            this.lockView.clearAnimation();
            if (animation != null)
                this.lockView.startAnimation(animation);
            this.lockView.setVisibility(View.GONE);
        }

        // Cleared after all views are hidden; showControls reads it to decide whether to do
        // anything.
        controlsVisible = false;

        // 通知播放器界面隐藏
        if (playerListener != null) {
            // The delegate hears onControlsHidden only when both the player listener and its
            // videoPlayerDelegate are present.
            BasePlaybackListener cannotOpen = playerListener.getBaseVideoViewFragment().videoPlayerDelegate;
            if (cannotOpen != null) cannotOpen.onControlsHidden();
        }
    }



    /**
     * When true, showControls leaves the title bar, bottom bar, cover controls and masks hidden
     * and skips onControlsShown, but still shows the lock view and schedules the auto-hide.
     */
    public boolean isTitleBarLocked = false;
    public final int topInset;

    public boolean isFullscreen = false;

    /**
     * Hides the mask, close button and container together; isAdShowing is a separate flag and is
     * not changed here.
     */
    public final void hideAdViews() {
        this.adMask.setVisibility(View.GONE);
        this.adCloseButton.setVisibility(View.GONE);
        this.adContainer.setVisibility(View.GONE);
    }

    public final void showControls(boolean fade) {
        LOG.debug("Show controller view");

        // Already visible: the pending hide is cancelled and the method returns without scheduling
        // another.
        if (controlsVisible) {
            LOG.debug("Is showing, cancel show");
            cancelPendingHide();
            return;
        }

        this.controlsVisible = true;
        if (this.playMode == PlayerError.Remote) {
            ViewGroup remoteUpperBar = this.bottomBar.findViewById(R.id.rl_upper_bar);
            if (remoteUpperBar != null) {
                remoteUpperBar.setVisibility(View.VISIBLE);
            }
        }

        Animation animation = null;
        // Unlike hideControls, the fade here does not depend on the earlier state, because the
        // early return has already ruled out visible controls.
        if (fade) {
            animation = AnimationUtils.loadAnimation(appContext, R.anim.fade_in);
        }

        if (!this.isTitleBarLocked) {
            // 显示标题栏
            LOG.debug("==============> FullScreenVideoWidgetController > show > showing title bar");
            titleBar.clearAnimation();
            titleBar.setVisibility(View.VISIBLE);

            if (animation != null) {
                animation.setAnimationListener(new RunnableAnimationListener());
                titleBar.startAnimation(animation);
            }



            this.bottomBar.clearAnimation();
            if (animation != null) {
                this.bottomBar.startAnimation(animation);
            }
            this.bottomBar.setVisibility(View.VISIBLE);

            // Cover controls appear only in Local mode with no ad on screen.
            if (!this.isAdShowing && this.playMode == PlayerError.Local) {
                this.coverView.controlsView.setVisibility(View.VISIBLE);
                // The index is 0 without a player listener. createMediaItem runs only for an index
                // above 0 that is still inside the adapter, e.g. index 3 with 5 items, and never
                // for index 0.
                int currentPos = playerListener != null ? playerListener.getBaseVideoViewFragment().getCurrentVideoIndex() : 0;
                if (currentPos > 0 && playerListener.getBaseVideoViewFragment().adapter.getCount() > currentPos) {
                    VideoUtils.createMediaItem(playerListener.getBaseVideoViewFragment().adapter, currentPos);
                }
            }

            this.bottomBarMask.setVisibility(View.VISIBLE);
            this.titleBarMask.setVisibility(View.VISIBLE);
        }

        this.lockView.clearAnimation();
        if (animation != null) {
            this.lockView.startAnimation(animation);
        }
        this.lockView.setVisibility(View.VISIBLE);

        // Runs even when the title bar is locked, so the lock view alone can still auto-hide.
        this.scheduleAutoHide();

        // 通知播放器界面显示
        if (!this.isTitleBarLocked && this.playerListener != null) {
            // Mirrors hideControls, except that no callback is sent while the title bar is locked.
            BasePlaybackListener cannotOpen = playerListener.getBaseVideoViewFragment().videoPlayerDelegate;
            if (cannotOpen != null) cannotOpen.onControlsShown();
        }
    }


    /**
     * The cover view's listener: a tap on the cover and the holders that flip the lock reach the
     * controller through it.
     */
    public static final class CoverListener implements VideoCoverView.Listener {
        public final FullScreenVideoWidgetController outer;

        CoverListener(FullScreenVideoWidgetController outer) {
            this.outer = outer;
        }
    }

    public static final class VideoPlayerBottomBarListener implements VideoBottomBarView.BottomBarListener {
        /**
         * ProgressSeekBarListener reaches the controller through this field after casting the
         * bottom bar's listener.
         */
        public final FullScreenVideoWidgetController controller;

        VideoPlayerBottomBarListener(FullScreenVideoWidgetController controller) {
            this.controller = controller;
        }

    }

    /**
     * 开始计算自动隐藏时间，到达时间后隐藏控制组件
     */
    public final void scheduleAutoHide() {
        // All three must hold. For example, playing locally mid-drag (isSeeking true) posts
        // nothing, and any hide already queued stays queued.
        if (!isSeeking && playState == PlayState.Playing && playMode == PlayerError.Local) {
            cancelPendingHide();
            LOG.debug("startPendingToHideControls");
            handler.removeCallbacks(hideControlsRunnable);
            // 3000 ms after the last show or seek stop, hideControlsRunnable runs on the handler's
            // thread.
            handler.postDelayed(hideControlsRunnable, 3000);
        }
    }

    /**
     * Read by showControls to keep the cover controls hidden while an ad shows.
     */
    public boolean isAdShowing = false;

    public boolean isLocked = false;
    /**
     * Does nothing when the host fragment is detached or has no context. An existing dialog, found
     * by its tag, has its device list reset to empty and no second dialog is opened. Otherwise a
     * new one is shown and three result listeners are registered on the host's child fragment
     * manager, each replacing any earlier listener for the same key.
     */
    public final void showCastDevicesDialog() {
        Fragment host = hostFragment;
        if (host.isAdded() && host.getContext() != null) {
            Fragment dialog = host.getChildFragmentManager().
                    findFragmentByTag("DetectCastDevicesFragment");
            if (dialog != null) {
                DetectCastDevicesFragment detectDialog = (DetectCastDevicesFragment) dialog;
                detectDialog.setDevices(new ArrayList<>());
                return;
            }
            dialog = new DetectCastDevicesFragment();
            ((DetectCastDevicesFragment) dialog).showSafely(host, "DetectCastDevicesFragment");
            host.getChildFragmentManager().setFragmentResultListener("cast_data_selected",
                    host, new CastStartListener(this));
            host.getChildFragmentManager().setFragmentResultListener("detect_cast_cancelled",
                    host, new UmpCompleteHandler(this));
            host.getChildFragmentManager().setFragmentResultListener("re_detect_triggered",
                    host, new DelegatingListener(this, 15));
        }
    }

    /**
     * Forwards the detection state only when the host is attached and the dialog is present under
     * its tag; otherwise the update is dropped.
     */
    public final void updateCastDevices(DetectState newState) {
        Fragment host = hostFragment;
        if (host.isAdded() && host.getContext() != null) {
            DetectCastDevicesFragment detectDialog = (DetectCastDevicesFragment) host.getChildFragmentManager().
                    findFragmentByTag("DetectCastDevicesFragment");
            if (detectDialog != null) {
                detectDialog.updateDetectState(newState);
            }
        }
    }
    public boolean isCastDetecting = false;
    public boolean isCastSelected = false;
    /**
     * Custom view of the title bar's playlist button, set once in the constructor.
     */
    public final View playlistButtonView;
}
