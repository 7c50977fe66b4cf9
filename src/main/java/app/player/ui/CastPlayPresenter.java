/*
 * Connects the full-screen video widget to local and cast playback, and runs the search for cast
 * devices. Player callbacks such as duration, position, play state and play mode come into the
 * overrides here, which cast the shared view field to FullScreenVideoWidgetController and update
 * its bars, cover and popups. SeekListener handles user input for speed, seeking and repeat order,
 * and sends it back to the presenter and the current player. startDetection checks the network,
 * restarts discovery on the CastController in playerManager, and runs a five-second
 * DeviceSearchTimer. That timer's ticks feed updateDeviceList, and its finish either marks
 * detection done or calls showDetectFailed. The isDetecting, isCasting and detectTimer fields
 * carry this state between calls and are cleared by switchMode, release and the timer's finish.
 */
package app.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.EventTracker;
import app.cast.CastController;
import app.cast.dlna.ServerCallback;
import app.cast.protocol.CastProtocol;
import app.cast.protocol.DeviceDetector;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.player.model.DetectState;
import app.model.VideoPlayInfo;
import app.ui.listener.DetailsTaskHandler;
import app.video.BasePlaybackListener;
import app.video.BaseVideoPlayManagerImpl;
import app.video.MediaCursor;
import app.player.PlayerError;
import app.player.PlayState;
import app.video.PlayerListener;
import app.video.PlayOrder;
import app.video.RepeatMode;
import app.video.VideoUtils;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.PlaylistPopupView;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.welvelix.thvideoplayer.activity.VideoCoverView;
import com.welvelix.thvideoplayer.activity.VideoRemotePlayView;
import com.welvelix.thvideoplayer.activity.model.TvData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dlna.controller.DeviceCallback;

import service.CastService;

import worker.DiscoveryWorker;

import one.browser.video.downloader.web.navigation.R;

public final class CastPlayPresenter extends BaseVideoPlayManagerImpl<SessionStatesB> {
    public static final Logger2 LOG = new Logger2("ActivityVideoPlayManagerImpl");

    /**
     * The 5 s search for cast devices that startDetection runs; each tick that finds devices
     * hands them to updateDeviceList on the main thread (com.adjust.sdk.q_2 kind 2).
     */
    public abstract class DeviceSearchTimer extends CountDownTimer {
        /**
         * Reference to the owning presenter, so timer subclasses and callers that hold only the
         * timer can reach the presenter's state.
         */
        public final CastPlayPresenter presenter = CastPlayPresenter.this;

        public DeviceSearchTimer() {
            // 5000 ms in total with a tick every 1000 ms, so devices are checked about five times
            // before onFinish runs.
            super(5000L, 1000L);
        }
    }

    /**
     * User-control callbacks for the widget. The widget stores this as its playerListener, and
     * other presenter methods cast it back to reach the presenter through getPresenter.
     */
    public final class SeekListener implements ControlsHandler {
        public final CastPlayPresenter presenter = CastPlayPresenter.this;

        @Override
        public BaseVideoPlayManagerImpl<?> getBaseVideoViewFragment() {
            return CastPlayPresenter.this;
        }

        @SuppressLint("ObsoleteSdkInt")
        public final void onPlaySpeedChanged(float speed, boolean changeUi) {
            CastPlayPresenter presenter = CastPlayPresenter.this;
            Context context = presenter.context;

            // apply() writes in the background, so a read right
            // after still sees the new value in memory.
            SharedPreferences sharedPreferences = context.getSharedPreferences("th_video_player_config", Context.MODE_PRIVATE);
            // getSharedPreferences is guarded against null here, so with no editor the speed is
            // still applied to the UI and the player but is not saved.
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putFloat("play_speed", speed);
                editor.apply();
            }

            if (changeUi) {
                FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) presenter.view;
                controller.setPlaySpeed(speed);
            }

            PlayerListener.PlayerControls player = presenter.getCurrentPlayer();
            if (player != null) {
                player.setPlaySpeed(speed);
            }
        }

        public final void onSeekStart(long position) {
            app.logging.LogUtils.debug("==> onProgressTunedStart, millis:", position, LOG);
            BaseVideoPlayManagerImpl<SessionStatesB> presenter = CastPlayPresenter.this;
            // Only a playing video has a running update timer to stop. Pausing below happens in
            // every state, so the player does not move on while the user drags.
            if (presenter.playState == PlayState.Playing) {
                presenter.stopUpdateTimer();
            }
            presenter.getCurrentPlayer().pausePlayback();
            // isTuning marks a drag in progress until onSeekStop clears it.
            presenter.isTuning = true;
        }

        public final void onSeekStop(long position) {
            app.logging.LogUtils.debug("==> onProgressTunedStop, millis: ", position, LOG);
            BaseVideoPlayManagerImpl<SessionStatesB> presenter = CastPlayPresenter.this;
            PlayerListener.PlayerControls player = presenter.getCurrentPlayer();
            // The seek's result is not used.
            PlayerListener.BooleanCallback callback = ok -> {
            };
            // The player jumps to the final drag position. Resume is called afterwards, so
            // playback continues even if the video was paused before the drag.
            player.playAt(position, callback);

            // Restarts the position timer only if playState still reads Playing after the drag.
            if (presenter.playState == PlayState.Playing) {
                presenter.startUpdateTimer();
            }

            presenter.resume(false, true);
            presenter.isTuning = false;
        }

        public final void onSeeking(long position) {
            app.logging.LogUtils.debug("onProgressTuning, millis: ", position, LOG);
            CastPlayPresenter presenter = CastPlayPresenter.this;
            // Each drag step seeks the player live and moves the bottom bar, so the picture
            // follows the finger.
            presenter.getCurrentPlayer().seekTo2(position);
            presenter.currentPosition = position;
            FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) presenter.view;
            controller.bottomBar.setCurrentPosition(position);

            VideoCoverView coverView = controller.coverView;
            coverView.getClass();
            // Clamps the position into [0, duration] for the cover overlay. For example, -50 gives
            // 0, and 90000 with a 60000 duration gives 60000.
            long durationMs = position < 0 ? 0 : position;
            long totalDurationMs = coverView.duration;
            if (durationMs > totalDurationMs) {
                durationMs = totalDurationMs;
            }
            coverView.position = durationMs;
            // true here, where onPositionChanged passes false, marks this as a position update
            // from the user's drag.
            coverView.updatePosition(true);
        }

        public final void onRepeatModeToggle() {
            CastPlayPresenter presenter = CastPlayPresenter.this;
            RepeatMode currentMode = presenter.repeatMode;
            RepeatMode nextMode;
            String analyticsValue;
            RepeatMode repeatSingle = RepeatMode.RepeatSingle;
            RepeatMode repeatList = RepeatMode.RepeatList;

            // Each toggle moves one step through RepeatList, then RepeatSingle, then RANDOM, then
            // back to RepeatList. Any other mode also goes to RepeatList. The analytics value
            // names the new mode.
            if (currentMode == repeatList) {
                nextMode = repeatSingle;
                analyticsValue = "repeat";
            } else if (currentMode == repeatSingle) {
                nextMode = RepeatMode.RANDOM;
                analyticsValue = "shuffle";
            } else {
                nextMode = repeatList;
                analyticsValue = "list";
            }

            presenter.repeatMode = nextMode;
            com.applovin.impl.mediation.ads.h_2.b("result", analyticsValue, EventTracker.getInstance(), "click_play_order");
            PlayOrder playlist = presenter.playlist;
            playlist.mode = presenter.repeatMode;
            // The playlist order is rebuilt for the new mode before the buttons are refreshed,
            // because the next/previous state shown depends on that order.
            playlist.prepareOrder(false);

            VideoWidgetListener view = presenter.view;
            RepeatMode currentRepeatMode = presenter.repeatMode;
            FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) view;
            controller.bottomBar.setVideoPlayRepeatMode(currentRepeatMode);
            PlaylistPopupView playlistPopupView = controller.playlistPopupView;
            if (playlistPopupView != null) {
                playlistPopupView.setVideoPlayRepeatMode(currentRepeatMode);
            }

            FullScreenVideoWidgetController controller2 = (FullScreenVideoWidgetController) presenter.view;
            controller2.bottomBar.updateViews();
            PlaylistPopupView playlistPopupView2 = controller2.playlistPopupView;
            if (playlistPopupView2 != null) {
                playlistPopupView2.updateRepeatIcon();
            }

            ((FullScreenVideoWidgetController) presenter.view).bottomBar.updatePrevNextButtons();
            BasePlaybackListener videoPlayerDelegate = presenter.videoPlayerDelegate;
            if (videoPlayerDelegate != null) {
                videoPlayerDelegate.onRepeatModeChanged(presenter.repeatMode);
            }
        }

        // Gives code outside this listener access to the presenter that owns it.
        public BaseVideoPlayManagerImpl<SessionStatesB> getPresenter() {
            return CastPlayPresenter.this;
        }
    }

    /**
     * The widget. Every UI method here casts it to FullScreenVideoWidgetController, so any other
     * implementation would fail with a ClassCastException.
     */
    public VideoWidgetListener view;
    /**
     * The running DeviceSearchTimer, or null when no search is active. It is cancelled and cleared
     * by release, by switchMode to Local and by the timer's own onFinish.
     */
    public CountDownTimer detectTimer;
    public boolean isDetecting = false;
    /**
     * Set while a cast is starting. onDurationChanged treats the first duration that arrives while
     * it is set as proof that the cast succeeded.
     */
    public boolean isCasting = false;

    public final boolean isCasting() {
        return isCasting;
    }
    public boolean castPending = false;
    /**
     * Time in ms of the last action allowAction let through; 0 lets the first call pass.
     */
    public long lastActionTime = 0L;
    public final SeekListener seekListener = new SeekListener();

    public CastPlayPresenter(Context context) {
        super(context);
    }

    @Override
    public final void onDurationChanged(Long duration) {
        // Unboxing the Long throws if the player reports a null duration.
        long currentMillis = duration;
        FullScreenVideoWidgetController widgetController = (FullScreenVideoWidgetController) this.view;
        widgetController.bottomBar.setDuration(currentMillis);
        widgetController.coverView.setDuration(currentMillis);

        // Only the first duration report after a cast starts reaches this branch, because the flag
        // is cleared inside it. It logs the success once, swaps the loading layout for the
        // remote-play view and shows the playing device's name.
        if (isCasting) {
            EventTracker.getInstance().trackEvent("cast_success", null);
            isCasting = false;
            FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) view;
            VideoRemotePlayView remotePlayView = controller.remotePlayView;
            controller.castLoadingLayout.setVisibility(View.GONE);
            remotePlayView.setVisibility(View.VISIBLE);

            String deviceName = CastController.getInstance().playingDevice.getDeviceName();
            remotePlayView.deviceNameView.setText(remotePlayView.context.getString(R.string.remote_play_on, deviceName));
            FullScreenVideoWidgetController.LOG.debug("==============> FullScreenVideoWidgetController > hideCastLoading > ");
        }
    }

    @Override
    public final void onTitleChanged(String title) {
        ((FullScreenVideoWidgetController) view).titleBar.setTitle(title);
    }

    @Override
    public final void onPositionChanged(Long position) {
        FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) view;
        long millis = position;
        controller.bottomBar.setCurrentPosition(millis);
        VideoCoverView coverView = controller.coverView;
        coverView.getClass();
        // Same [0, duration] clamp as onSeeking. For example, position 70000 with duration 60000
        // stores 60000.
        long durationMs = millis < 0L ? 0L : millis;
        long totalDurationMs = coverView.duration;
        if (durationMs > totalDurationMs) {
            durationMs = totalDurationMs;
        }
        coverView.position = durationMs;
        coverView.updatePosition(false);
    }

    @Override
    public final void onStateChanged(PlayerError playLocation) {
        FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) view;
        View fullscreenView = controller.albumCoverFrame;
        TitleBar titleBar = controller.titleBar;
        VideoCoverView coverView = controller.coverView;
        VideoBottomBarView bottomBar = controller.bottomBar;

        // Nothing is redrawn when the mode is unchanged, so repeated reports of the same mode are
        // cheap.
        if (controller.playMode == playLocation) {
            FullScreenVideoWidgetController.LOG.debug("Mode(" + playLocation.toString() + ") doesn't change. Cancel update");
            return;
        }

        controller.playMode = playLocation;
        if (playLocation == PlayerError.Remote) {
            fullscreenView.setVisibility(View.GONE);
        } else {
            fullscreenView.setVisibility(View.VISIBLE);
        }

        int modeOrdinal = playLocation.ordinal();
        // Ordinal 0 restores the local controls and ordinal 1 switches to the remote layout. Any
        // other ordinal only changes the album-cover visibility above.
        if (modeOrdinal != 0) {
            if (modeOrdinal == 1) {
                // In the remote layout, gestures, the centre control, the cast menu item and the
                // local-only bottom buttons (speed, previous, next, screen mode, repeat, more) are
                // hidden. The title bar is cut to 2 buttons.
                controller.isCastSelected = true;
                coverView.gestureEnabled = false;
                coverView.centerControlView.setVisibility(View.GONE);
                coverView.setIsInRemoteMode(true);
                controller.castMenuItem.visible = false;
                titleBar.setVisibleButtonCount(2);
                titleBar.refreshButtons();

                if (bottomBar != null) {
                    bottomBar.speedView.setVisibility(View.GONE);
                    bottomBar.previousView.setVisibility(View.GONE);
                    bottomBar.nextView.setVisibility(View.GONE);
                    bottomBar.screenModeView.setVisibility(View.GONE);
                    bottomBar.repeatModeView.setVisibility(View.GONE);
                    bottomBar.moreView.setVisibility(View.GONE);
                    bottomBar.setIsInRemoteMode(true);
                }
                controller.showControls(true);
            }
        } else {
            controller.isCastSelected = false;
            coverView.seekGestureEnabled = true;
            coverView.gestureEnabled = true;
            coverView.setIsInRemoteMode(false);

            TitleBar.TitleButton castMenuItem = controller.castMenuItem;
            if (castMenuItem != null) {
                castMenuItem.visible = true;
                // At least 3 title buttons, or more if topInset is larger, once the cast item is
                // visible again.
                titleBar.setVisibleButtonCount(Math.max(controller.topInset, 3));
                titleBar.refreshButtons();
            }

            if (bottomBar != null) {
                // updateViews runs before the buttons are made visible again, so they show current
                // state rather than what they showed before remote mode.
                bottomBar.updateViews();
                bottomBar.speedView.setVisibility(View.VISIBLE);
                bottomBar.previousView.setVisibility(View.VISIBLE);
                bottomBar.nextView.setVisibility(View.VISIBLE);
                bottomBar.screenModeView.setVisibility(View.VISIBLE);
                bottomBar.repeatModeView.setVisibility(View.VISIBLE);
                bottomBar.moreView.setVisibility(View.VISIBLE);
                bottomBar.setIsInRemoteMode(false);
            }
            coverView.centerControlView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBufferPercentChanged(Integer percent) {
        percent.intValue();
    }

    @Override
    public final void onPlayerStateChanged(PlayState state, boolean bool) {
        FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) view;
        VideoBottomBarView bottomBar = controller.bottomBar;
        View loadingProgressBar = controller.loadingBar;
        controller.playState = state;

        // Ordinals 1 to 4 each have a layout. Any other state only records the new state on the
        // controller.
        int ordinal = state.ordinal();
        switch (ordinal) {
            case 1:
                bottomBar.state = VideoBottomBarView.State.Loading;
                bottomBar.updateViews();
                controller.hideAdViews();
                if (controller.controlsVisible) {
                    controller.scheduleAutoHide();
                }
                break;
            case 2:
                loadingProgressBar.setVisibility(View.GONE);
                bottomBar.state = VideoBottomBarView.State.Playing;
                bottomBar.updateViews();
                if (bool) {
                    controller.showControls(true);
                }
                controller.hideAdViews();
                if (controller.controlsVisible) {
                    controller.scheduleAutoHide();
                }
                break;
            case 3:
                // The loading spinner in case 3 is shown only for local playback. While casting,
                // the remote-play view stands in for it.
                if (controller.playMode == PlayerError.Local) {
                    loadingProgressBar.setVisibility(View.VISIBLE);
                }
                controller.hideAdViews();
                if (controller.controlsVisible) {
                    controller.scheduleAutoHide();
                }
                break;
            case 4:
                loadingProgressBar.setVisibility(View.GONE);
                bottomBar.state = VideoBottomBarView.State.Paused;
                bottomBar.updateViews();
                // When the title bar is locked, the pause flips the cover's controlsShown flag and
                // then hides and re-shows the controls through the cover listener. Controls are
                // shown again without a tap.
                if (controller.isTitleBarLocked) {
                    VideoCoverView coverView = controller.coverView;
                    boolean isShowing = coverView.controlsShown;
                    coverView.controlsShown = !isShowing;
                    VideoCoverView.Listener listener = coverView.listener;
                    if (listener != null) {
                        FullScreenVideoWidgetController outer = ((FullScreenVideoWidgetController.CoverListener) listener).outer;
                        outer.hideControls(false);
                        outer.showControls(true);
                    }
                }
                if (bool) {
                    controller.showControls(true);
                }
                break;
        }
    }

    @Override
    public final void release() {
        FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) view;
        controller.getClass();
        VideoBottomBarView bottomBar = controller.bottomBar;
        if (bottomBar != null) {
            // The bottom bar's receiver is unregistered before the base release. This assumes it
            // was registered, because unregistering an unknown receiver throws
            // IllegalArgumentException.
            bottomBar.context.unregisterReceiver(bottomBar.receiver);
        }
        // Cancels any cast search, so no tick or finish runs against a released presenter.
        if (detectTimer != null) {
            detectTimer.cancel();
            detectTimer = null;
        }
        super.release();
    }

    @Override
    public final void onVideoStartPlaying(boolean startPlay) {
        super.onVideoStartPlaying(startPlay);
        ((FullScreenVideoWidgetController) view).loadingBar.setVisibility(View.GONE);
        BasePlaybackListener videoPlayerDelegate = this.videoPlayerDelegate;
        if (videoPlayerDelegate != null) {
            // The delegate gets the same startPlay flag the base class received.
            videoPlayerDelegate.onPausedChanged(startPlay);
        }

        FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) view;
        ControlsHandler listener = controller.playerListener;
        if (listener != null) {
            BaseVideoPlayManagerImpl<SessionStatesB> presenter = ((SeekListener) listener).getPresenter();
            MediaCursor adapter = presenter.adapter;
            int index = presenter.getCurrentVideoIndex();
            VideoUtils.createMediaItem(adapter, index);
        }
    }

    @Override
    public final void setAdapter(MediaCursor cursor) {
        super.setAdapter(cursor);
        FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) view;
        PlaylistPopupView popupView = controller.playlistPopupView;
        // A popup that is already showing is redrawn with the new cursor, keeping its own index
        // and repeat mode. A hidden popup is left alone.
        if (popupView != null && popupView.getVisibility() == View.VISIBLE) {
            MediaCursor adapter = ((SeekListener) controller.playerListener).getPresenter().adapter;
            popupView.showPlaylist(adapter, popupView.currentIndex, popupView.repeatMode);
        }
    }

    @Override
    public final void setCurrentVideoIndex(int i, int j) {
        super.setCurrentVideoIndex(i, j);
        FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) view;
        controller.bottomBar.updatePrevNextButtons();

        // i is zero-based and j is the total, so i = 2 and j = 10 shows "3/10".
        String playlistText = (i + 1) + "/" + j;
        View playlistButtonView = controller.playlistButtonView;
        if (playlistButtonView != null) {
            TextView playlistTextView = (TextView) playlistButtonView.findViewById(R.id.tv_playlist);
            if (playlistTextView != null) {
                playlistTextView.setText(playlistText);
            }
        }

        // The page numbers in the popup follow the same 1-based numbering and are updated only
        // while the popup is visible.
        PlaylistPopupView popupView = controller.playlistPopupView;
        if (popupView != null && popupView.getVisibility() == View.VISIBLE) {
            TextView currPage = (TextView) controller.playlistPopupView.findViewById(R.id.playlist_curr_page);
            int currentPage = i + 1;
            currPage.setText(String.valueOf(currentPage));
            TextView totalPage = (TextView) controller.playlistPopupView.findViewById(R.id.playlist_total_page);
            totalPage.setText(String.valueOf(j));
            controller.playlistPopupView.setCurrentIndex(i);
        }
    }

    @Override
    public final void switchMode(PlayerError playLocation) {
        super.switchMode(playLocation);
        // Going back to local playback ends any device search and clears the casting flags, so a
        // later duration report does not count as a cast success.
        if (playLocation == PlayerError.Local) {
            if (detectTimer != null) {
                detectTimer.cancel();
                detectTimer = null;
            }
            isDetecting = false;
            isCasting = false;
        }
    }

    @Override
    public final void updateSoundOnlyMode(VideoPlayInfo videoPlayInfo) {
        super.updateSoundOnlyMode(videoPlayInfo);
        FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) view;
        View videoView = controller.videoViewContainer;
        View fullscreenView = controller.albumCoverFrame;
        VideoCoverView coverView = controller.coverView;
        VideoBottomBarView bottomBar = controller.bottomBar;

        // Only local playback changes layout here. Remote mode keeps its own layout from
        // onStateChanged.
        if (controller.playMode == PlayerError.Local) {
            Logger2 logger = FullScreenVideoWidgetController.LOG;
            boolean isAudio = videoPlayInfo.isAudio;

            logger.debug("updatePlayType, uri:" + videoPlayInfo.uri + ", id: " + videoPlayInfo.id + ", isAudio:" + isAudio);

            // Audio hides the video surface, shows the album cover with a thumbnail and greys out
            // the screen-mode button at half alpha.
            if (isAudio) {
                bottomBar.screenModeView.setEnabled(false);
                bottomBar.screenModeView.setAlpha(0.5f);
                controller.isAdShowing = true;
                coverView.centerControlView.setVisibility(View.GONE);
                fullscreenView.setVisibility(View.VISIBLE);

                ThumbnailLoader.loadThumbnail(controller.appContext, videoPlayInfo, controller.albumCoverImage);

                videoView.setVisibility(View.GONE);
                controller.isSeeking = true;
            } else {
                bottomBar.screenModeView.setEnabled(true);
                bottomBar.screenModeView.setAlpha(1.0f);
                controller.isAdShowing = false;
                // The centre control comes back only if the controls are currently shown.
                if (controller.controlsVisible) {
                    coverView.centerControlView.setVisibility(View.VISIBLE);
                }
                fullscreenView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                controller.isSeeking = false;
            }
        }
    }

    /**
     * Returns 0 when casting can go ahead. It returns 1 if Wi-Fi is off, 2 if Wi-Fi has no IP
     * address, and 3 if the default network reports transport 4. startDetection and onFinish pass
     * a non-zero code on as the failure reason.
     */
    public final int checkNetworkState() {
        Context context = this.context;
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        if (!wifiManager.isWifiEnabled()) {
            return 1;
        }

        wifiManager = (WifiManager) context.getSystemService("wifi");
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        // WifiInfo reports IP address 0 when no address is assigned.
        if (connectionInfo.getIpAddress() == 0) {
            return 2;
        }

        Boolean hasEthernet = Boolean.FALSE;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        Network defaultNetwork = connectivityManager.getActiveNetwork();
        if (defaultNetwork != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(defaultNetwork);
            if (capabilities != null) {
                hasEthernet = Boolean.valueOf(capabilities.hasTransport(4));
            }
        }
        return hasEthernet.booleanValue() ? 3 : 0;
    }

    // Lets an action through at most once every 200 ms.
    public final boolean allowAction() {
        // A call within 200 ms of the last accepted one is refused and does not move the window.
        // For example, accepted at 1000 ms, refused at 1150 ms, accepted at 1201 ms.
        if (System.currentTimeMillis() - lastActionTime <= 200L) {
            return false;
        }
        lastActionTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Ends detection: marks the list done, closes the device dialog and shows the failure dialog
     * with networkStatus as "network_state". Finally it releases the cast controller.
     */
    public final void showDetectFailed(int networkStatus) {
        isDetecting = false;
        ((FullScreenVideoWidgetController) view).updateCastDevices(DetectState.DetectDone);

        Fragment view2 = ((FullScreenVideoWidgetController) view).hostFragment;
        // Both fragment steps check that the host fragment is added and has a context, because
        // getChildFragmentManager throws on a detached fragment.
        if (view2.isAdded() && view2.getContext() != null) {
            FragmentManager fragmentManager = view2.getChildFragmentManager();
            DialogFragment fragment = (DetectCastDevicesFragment) fragmentManager.findFragmentByTag("DetectCastDevicesFragment");
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }
        }

        Fragment view3 = ((FullScreenVideoWidgetController) view).hostFragment;
        if (view3.isAdded() && view3.getContext() != null) {
            Bundle args = new Bundle();
            args.putInt("network_state", networkStatus);
            DetectCastFailedFragment detectCastFailedFragment = new DetectCastFailedFragment();
            detectCastFailedFragment.setArguments(args);
            detectCastFailedFragment.showSafely(view3, "DetectCastDevicesFailedFragment");
        }
        playerManager.release();
    }

    public final void updateDeviceList(List<CastProtocol> devices) {
        ArrayList<TvData> tvDataList = new ArrayList<>();
        // The loop walks a copy, so the caller's list can change during it without a
        // ConcurrentModificationException.
        ArrayList<CastProtocol> deviceList = new ArrayList<>(devices);

        for (CastProtocol device : deviceList) {
            LOG.info(device.getDeviceName());
            TvData tvData = new TvData();
            tvData.name = device.getDeviceName();
            tvData.castProtocol = device;
            tvDataList.add(tvData);
        }

        Fragment fragment = ((FullScreenVideoWidgetController) view).hostFragment;
        if (fragment.isAdded() && fragment.getContext() != null) {
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            DetectCastDevicesFragment detectCastDevicesFragment = (DetectCastDevicesFragment) fragmentManager.findFragmentByTag("DetectCastDevicesFragment");
            // The list is delivered only if the device dialog is open. Otherwise the results are
            // dropped.
            if (detectCastDevicesFragment != null) {
                detectCastDevicesFragment.setDevices(tvDataList);
            }
        }
    }

    public final void startDetection() {
        LOG.debug("==> startTvDetection");
        int networkStatus = checkNetworkState();

        // Any non-zero network code fails at once, without starting discovery.
        if (networkStatus != 0) {
            showDetectFailed(networkStatus);
        } else {
            // A search already in progress is not restarted. The dialog is just shown again in the
            // detecting state.
            if (isDetecting) {
                LOG.debug("Is detecting cast device, just show detect view, cancel current detect.");
                ((FullScreenVideoWidgetController) view).showCastDevicesDialog();
                ((FullScreenVideoWidgetController) view).updateCastDevices(DetectState.Detecting);
            } else {
                CastController controller = this.playerManager;
                Context context = this.context;
                DetailsTaskHandler handler = new DetailsTaskHandler(this);

                // Services are stopped before a new CastService and discovery worker replace the
                // old ones.
                controller.release();
                controller.castService = new CastService();
                Object playerReferenceList = DiscoveryWorker.sLock;
                CastService mediaController = controller.castService;
                DiscoveryWorker serverThread = new DiscoveryWorker();
                serverThread.running = true;
                // The new worker is created running and bound to the new service, and the service
                // gets a ServerCallback listener before the worker is stored.
                serverThread.server = mediaController;

                ServerCallback callback = new ServerCallback();
                mediaController.listeners.add(callback);
                controller.discoveryWorker = serverThread;

                CastController.log.debug("thread is not null");
                DiscoveryWorker currentThread = controller.discoveryWorker;
                synchronized (currentThread) {
                    // waitCount is reset under the worker's own lock, the same monitor used for
                    // notifyAll below.
                    currentThread.waitCount = 0;
                }

                // A worker that is already alive is woken with notifyAll. A new one is started,
                // because Thread.start may only be called once per thread.
                if (controller.discoveryWorker.isAlive()) {
                    CastController.log.debug("thread is alive");
                    DiscoveryWorker thread = controller.discoveryWorker;
                    synchronized (thread) {
                        thread.notifyAll();
                    }
                } else {
                    CastController.log.debug("start the thread");
                    controller.discoveryWorker.start();
                }

                Iterator iterator = controller.providers.iterator();
                while (iterator.hasNext()) {
                    // Every registered detector gets its own DeviceCallback tied to this
                    // controller and a DetailsTaskHandler for this presenter.
                    DeviceDetector service = (DeviceDetector) iterator.next();
                    service.detect(context, new DeviceCallback(controller, handler, context));
                }

                EventTracker.getInstance().trackEvent("start_detecting_cast_device", null);
                ((FullScreenVideoWidgetController) view).showCastDevicesDialog();
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new com.adjust.sdk.l_2(this, 5));

                CountDownTimer timer = new DeviceSearchTimer() {
                    // Shows whether the latest tick saw any devices. Only the last tick before
                    // onFinish decides success.
                    public boolean detectSuccess = false;

                    @Override
                    public final void onFinish() {
                        CastPlayPresenter outerThis = CastPlayPresenter.this;
                        CastPlayPresenter.LOG.debug("onFinish, detectSuccess: " + detectSuccess);
                        // The timer and flag are cleared first, so a new startDetection can run
                        // even while the failure dialog is open.
                        outerThis.detectTimer = null;
                        outerThis.isDetecting = false;

                        if (detectSuccess) {
                            ((FullScreenVideoWidgetController) outerThis.view).updateCastDevices(DetectState.DetectDone);
                            outerThis.playerManager.release();
                            outerThis.isDetecting = false;
                            EventTracker.getInstance().trackEvent("detect_cast_device_success", null);
                        } else {
                            // The network is checked again on failure. If it is still fine, the
                            // failure dialog receives state 0.
                            int networkStatus = outerThis.checkNetworkState();
                            outerThis.showDetectFailed(networkStatus);
                        }
                    }

                    @Override
                    public final void onTick(long tick) {
                        CastPlayPresenter outerThis = CastPlayPresenter.this;
                        // Ticks after the presenter is destroyed do nothing, leaving detectSuccess
                        // at its last value.
                        if (!outerThis.isDestroyed) {
                            CastController castController = outerThis.playerManager;
                            ArrayList devices = castController.devices;
                            if (devices == null || devices.isEmpty()) {
                                detectSuccess = false;
                            } else {
                                detectSuccess = true;
                                MainThreadHandler.post(new com.adjust.sdk.q_2(2, this, devices));
                            }
                        }
                    }
                }.start();

                detectTimer = timer;
                // isDetecting is set only after the timer has started, so a second call during
                // this setup is not yet caught by the guard above.
                isDetecting = true;
            }
        }
    }

    /**
     * Shows the device dialog as detecting and pauses playback with the same flags as before.
     */
    public static void setDetectingState(CastPlayPresenter presenter) {
        FullScreenVideoWidgetController controller = (FullScreenVideoWidgetController) presenter.view;
        controller.updateCastDevices(DetectState.Detecting);
        presenter.pause(false, true);
    }
}
