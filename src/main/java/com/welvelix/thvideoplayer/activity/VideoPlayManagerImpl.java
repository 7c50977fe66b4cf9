/*
 * Bridges the base play manager and its player view by turning playback callbacks (state,
 * duration, position, index, adapter, sound and source mode) into updates on the
 * VideoControlsController kept in playerView. Most methods cast playerView to that type, so it
 * must be set before any callback arrives. It also drives cast-device detection: startTvDetection
 * checks the network, restarts the loader's search thread and discoveries, pauses playback and
 * starts a CastDetectTimer. That timer's onFinish, or a bad network state, ends in
 * showDetectFailed, which stops the loader. The inner PlayerControlListener carries speed, seek
 * and repeat events from the view back into this manager.
 */
package com.welvelix.thvideoplayer.activity;

import tasks.ActionCallback;

import analytics.Analytics;

import app.callback.ActionClickListener;
import common.EventHelper;
import util.AppLogger;
import app.player.BaseVideoPlayManager;
import app.player.Controller;
import player.VideoSource;
import app.player.PlaybackQueue;
import app.player.PlayState;
import app.player.PlayerError;
import app.player.RepeatMode;
import app.tvplayer.view.CastDetectFragment;
import app.tvplayer.view.NoticeFragment;
import app.tvplayer.view.ThumbnailLoader;

import dlna.CastController;
import dlna.controller.DeviceCallback;

import device.DiscoveryCallback;
import device.MediaRenderer;

import search.SearchListener;
import search.SearchThread;

import events.EventHub;

import app.player.model.DetectState;
import app.model.VideoPlayInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvelix.thvideoplayer.R;
import com.welvelix.thvideoplayer.activity.model.TvData;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoPlayManagerImpl extends BaseVideoPlayManager<PlayerContract.PlayerCallback> implements PlayerContract {
    public static final AppLogger LOG = new AppLogger("ActivityVideoPlayManagerImpl");
    /**
     * Set when startTvDetection starts a search. It is cleared by the timer's onFinish, by
     * showDetectFailed, or by switching to Local. While it is set, another startTvDetection only
     * reopens the device view.
     */
    public boolean isDetecting = false;
    /**
     * When set, the next duration update sends a single cast_success event and clears the flag;
     * switching to Local clears it without sending.
     */
    public boolean castSuccessPending = false;
    public boolean hasPendingState = false;
    /**
     * Handed to the view as its state callback; its getManager lets the view reach this manager.
     */
    public final PlayerControlListener seekBarListener = new PlayerControlListener();
    /**
     * The running detection countdown; the timer sets this back to null in its own onFinish.
     */
    public CastDetectTimer detectTimer;
    /**
     * Every view-updating method casts this to VideoControlsController, so any other
     * implementation would throw ClassCastException.
     */
    public PlayerContract.ControllerListener playerView;

    public VideoPlayManagerImpl(Context context) {
        super(context);
    }

    @Override
    public final void onPlayStateChanged(PlayState state, boolean fromUser) {
        VideoControlsController controller = (VideoControlsController) this.playerView;
        controller.playbackState = state;

        // Branches follow the ordinal of the play state.
        switch(state.ordinal()) {
            // Bottom bar shows the loading state. The auto-hide countdown is restarted only when
            // the controls are on screen, which the same check does in the next two branches.
            case 1:
                controller.bottomBar.state = VideoBottomBarView.State.Loading;
                controller.bottomBar.updateViews();
                controller.hideGuide();
                if (controller.controlsVisible) {
                    controller.scheduleHideControls();
                }
                break;
            // Hides the spinner and shows the playing state; a change made by the user also forces
            // the controls to show.
            case 2:
                controller.progressBar.setVisibility(View.GONE);
                controller.bottomBar.state = VideoBottomBarView.State.Playing;
                controller.bottomBar.updateViews();
                if (fromUser) {
                    controller.showControls(true);
                }
                controller.hideGuide();
                if (controller.controlsVisible) {
                    controller.scheduleHideControls();
                }
                break;
            // The spinner is shown only when the source type is Local; the bottom bar state is
            // left as it was.
            case 3:
                if (controller.sourceType == PlayerError.Local) {
                    controller.progressBar.setVisibility(View.VISIBLE);
                }
                controller.hideGuide();
                if (controller.controlsVisible) {
                    controller.scheduleHideControls();
                }
                break;
            case 4:
                controller.progressBar.setVisibility(View.GONE);
                controller.bottomBar.state = VideoBottomBarView.State.Paused;
                controller.bottomBar.updateViews();
                // With hideDisabled set, the cover's shown flag is flipped. If a cover listener
                // exists, it must be a CoverListener, and its controller hides and then re-shows
                // the controls so they end up visible.
                if (controller.hideDisabled) {
                    controller.coverView.controlsShown = !controller.coverView.controlsShown;
                    if (controller.coverView.listener != null) {
                        VideoControlsController.CoverListener callback = (VideoControlsController.CoverListener) controller.coverView.listener;
                        VideoControlsController cvc = callback.controller;
                        cvc.hideControls(false);
                        cvc.showControls(true);
                    }
                }
                if (fromUser) {
                    controller.showControls(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters the bottom bar's broadcast receiver before the base release. It must still be
     * registered, because Context.unregisterReceiver throws IllegalArgumentException for an
     * unknown receiver.
     */
    @Override
    public final void release() {
        VideoControlsController controller = (VideoControlsController) this.playerView;
        VideoBottomBarView bottomBar = controller.bottomBar;
        if (bottomBar != null) {
            bottomBar.context.unregisterReceiver(bottomBar.receiver);
        }
        super.release();
    }

    @Override
    public final void onVideoStartPlaying(boolean fromUser) {
        super.onVideoStartPlaying(fromUser);
        VideoControlsController controller = (VideoControlsController) this.playerView;
        // The spinner is hidden before the owner callback hears that playback started.
        controller.progressBar.setVisibility(View.GONE);
        Controller.Callback callback = this.callback;
        if (callback != null) {
            ((PlayerContract.PlayerCallback) callback).onStartPlaying(fromUser);
        }

        VideoControlsController controller2 = (VideoControlsController) this.playerView;
        PlayerContract.StateCallback cb = controller2.playerCallback;
        if (cb != null) {
            // The view's callback is expected to be a PlayerControlListener, whose getManager
            // returns this same manager, so adapter and index are this manager's own.
            VideoPlayManagerImpl manager = ((PlayerControlListener) cb).getManager();
            VideoSource adapter = manager.adapter;
            int index = manager.getCurrentVideoIndex();
            adapter.getUri(index);
            adapter.getName(index);
            adapter.getDuration(index);
            adapter.getThumbnailUrl(index);
            adapter.getExtras(index);
            adapter.getMimeType(index);
            adapter.getPath(index);
        }
    }

    @Override
    public final void setCurrentVideoIndex(int currentVideoIndex, int videoListCount) {
        super.setCurrentVideoIndex(currentVideoIndex, videoListCount);
        VideoControlsController controller = (VideoControlsController) this.playerView;
        controller.bottomBar.updatePrevNextButtons();
        // The label is 1-based: index 0 of 12 items shows "1/12".
        int index = currentVideoIndex + 1;
        String displayIndex = index + "/" + videoListCount;
        if (controller.titleActionView != null) {
            TextView textView = controller.titleActionView.findViewById(R.id.tv_play_list_current_number);
            if (textView != null) {
                textView.setText(displayIndex);
            }
        }

        // The popup is touched only while visible. It gets the 1-based number and the total as
        // separate labels, but the 0-based index for its selection.
        if (controller.playlistPopup != null && controller.playlistPopup.getVisibility() == View.VISIBLE) {
            ((TextView)controller.playlistPopup.findViewById(R.id.play_list_popup_tv_current_number)).setText(String.valueOf(index));
            ((TextView)controller.playlistPopup.findViewById(R.id.play_list_popup_tv_total_number)).setText(String.valueOf(videoListCount));
            controller.playlistPopup.setCurrentIndex(currentVideoIndex);
        }
    }

    @Override
    public final void setVideoAdapter(VideoSource videoAdapter) {
        super.setVideoAdapter(videoAdapter);
        VideoControlsController controller = (VideoControlsController) this.playerView;
        // A visible playlist popup is redrawn from the new adapter, reached through the view
        // callback's manager, keeping the popup's own current index and repeat mode.
        if (controller.playlistPopup != null && controller.playlistPopup.getVisibility() == View.VISIBLE) {
            PlaylistPopupView popup = controller.playlistPopup;
            popup.showPlaylist(((PlayerControlListener) controller.playerCallback).getManager().adapter, popup.currentIndex, popup.repeatMode);
        }

    }

    @Override
    public final void switchPlayer(PlayerError sourceType) {
        super.switchPlayer(sourceType);
        // Returning to Local clears the detecting flag and drops any pending cast_success event.
        if (sourceType == PlayerError.Local) {
            this.isDetecting = false;
            this.castSuccessPending = false;
        }
    }

    /**
     * Wraps each device in a TvData holding its name and the device itself. The raw list is
     * iterated as MediaRenderer, so any other element type throws ClassCastException.
     */
    public final void updateCastDeviceList(ArrayList devices) {
        ArrayList<TvData> tvDatas = new ArrayList<>();
        Iterator<MediaRenderer> iterator = devices.iterator();

        while(iterator.hasNext()) {
            MediaRenderer device = iterator.next();
            LOG.info(device.getName());
            TvData tv = new TvData();
            tv.name = device.getName();
            tv.device = device;
            tvDatas.add(tv);
        }

        Fragment f = ((VideoControlsController)this.playerView).fragment;
        // The child fragment is looked up only while the host fragment is attached, since
        // getChildFragmentManager throws IllegalStateException when it is not.
        if (f.isAdded() && f.getContext() != null) {
            CastDetectFragment cdf = (CastDetectFragment)f.getChildFragmentManager().findFragmentByTag("DetectCastDevicesFragment");
            if (cdf != null) {
                cdf.updateDevices(tvDatas);
            }
        }
    }

    @Override
    public final void updateSoundMode(VideoPlayInfo media) {
        super.updateSoundMode(media);
        VideoControlsController controller = (VideoControlsController)this.playerView;
        // Only Local playback changes the layout; for other modes the base update is all that
        // happens.
        if (controller.sourceType == PlayerError.Local) {
            String info = "updatePlayType, uri:" + media.uri + ", id: " + media.id + ", isAudio:" + media.isAudio;
            VideoControlsController.logger.debug(info);

            // When media.isAudio is set, rotation is disabled and dimmed, settings are hidden and
            // auto-hide is suppressed; the else branch restores each of these.
            if (media.isAudio) {
                controller.bottomBar.rotateButton.setEnabled(false);
                controller.bottomBar.rotateButton.setAlpha(0.5F);
                controller.isCoverHidden = true;
                controller.coverView.centerControlView.setVisibility(View.GONE);
                controller.playerContainer.setVisibility(View.VISIBLE);
                // For audio the player container is shown, and a thumbnail for the media is loaded
                // into shareButton.
                ThumbnailLoader.loadThumbnail(controller.context, media, controller.shareButton);
                controller.settingsLayout.setVisibility(View.GONE);
                controller.suppressAutoHide = true;
            } else {
                controller.bottomBar.rotateButton.setEnabled(true);
                controller.bottomBar.rotateButton.setAlpha(1.0F);
                controller.isCoverHidden = false;
                // The center controls come back only if the controls are currently shown, so
                // switching back to video does not pop them up.
                if (controller.controlsVisible) {
                    controller.coverView.centerControlView.setVisibility(View.VISIBLE);
                }

                controller.playerContainer.setVisibility(View.GONE);
                controller.settingsLayout.setVisibility(View.VISIBLE);
                controller.suppressAutoHide = false;
            }
        }
    }

    @Override
    public final void onDurationChanged(Long duration) {
        VideoControlsController controller = (VideoControlsController) this.playerView;
        // Unboxing here throws NullPointerException if a null duration is passed.
        long value = duration;
        controller.bottomBar.setDuration(value);
        controller.coverView.setDuration(value);

        // A pending cast success is reported on the first duration update and then cleared, so it
        // is sent once per cast.
        if (this.castSuccessPending) {
            Analytics.getInstance().trackEvent("cast_success", null);
            this.castSuccessPending = false;
        }
    }

    @Override
    public final void onPositionChanged(Long position) {
        VideoControlsController controller = (VideoControlsController) this.playerView;
        long value = position;
        controller.bottomBar.setCurrentPosition(value);
        VideoCoverView coverView = controller.coverView;
        // The bottom bar gets the raw value, while the cover clamps it to 0..duration. For
        // example, -200 becomes 0, and 95000 with a 90000 duration becomes 90000.
        if (value < 0L) {
            value = 0L;
        }
        long duration = coverView.duration;
        coverView.position = value > duration ? duration : value;
        // Passes false here, whereas onProgressTuning passes true for the same clamped update.
        coverView.updatePosition(false);
    }

    @Override
    public final void showMessage(String message) {
        ((VideoControlsController) this.playerView).titleBar.setTitle(message);
    }

    @Override
    public final void onCurrentIndexChanged(Integer currentVideoIndex) {
        // The view has nothing to update for this event.
    }

    /** A touch on the controls restarts the countdown that hides them. */
    public final void onUserInteraction() {
        ((VideoControlsController) this.playerView).scheduleHideControls();
    }

    @Override
    public final void showControllerView() {
        ((VideoControlsController) this.playerView).progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void updateMode(PlayerError sourceType) {
        VideoControlsController controller = (VideoControlsController)this.playerView;
        // An unchanged mode returns early, so preferences and views are rewritten only on a real
        // change.
        if (controller.sourceType == sourceType) {
            String tag = "Mode(" + sourceType.toString() + ") doesn't change. Cancel update";
            VideoControlsController.logger.debug(tag);
        } else {
            controller.sourceType = sourceType;

            // Remote hides the local player container; every other mode shows it.
            if (sourceType == PlayerError.Remote) {
                controller.playerContainer.setVisibility(View.GONE);
            } else {
                controller.playerContainer.setVisibility(View.VISIBLE);
            }

            SharedPreferences prefs;
            SharedPreferences.Editor editor;
            switch(sourceType) {
                case Local:
                    // Persists is_remote_playing as false; the null checks skip the write if the
                    // preferences or the editor are missing.
                    prefs = controller.context.getSharedPreferences("th_video_player_config", 0);
                    editor = null;
                    if (prefs != null) {
                        editor = prefs.edit();
                    }

                    if (editor != null) {
                        editor.putBoolean("is_remote_playing", false);
                        editor.apply();
                    }

                    controller.coverView.gestureEnabled = true;
                    controller.coverView.seekGestureEnabled = true;
                    controller.coverView.setIsInRemoteMode(false);
                    if (controller.titleBarAction != null) {
                        controller.titleBarAction.visible = true;
                        // The title bar shows at least 3 buttons: themeColor 1 gives 3, and 5
                        // gives 5.
                        controller.titleBar.setVisibleButtonCount(Math.max(controller.themeColor, 3));
                        controller.titleBar.refresh();
                    }

                    if (controller.bottomBar != null) {
                        controller.bottomBar.updateViews();
                        controller.bottomBar.speedButton.setVisibility(View.VISIBLE);
                        controller.bottomBar.lockButton.setVisibility(View.VISIBLE);
                        controller.bottomBar.playlistButton.setVisibility(View.VISIBLE);
                        controller.bottomBar.rotateButton.setVisibility(View.VISIBLE);
                        controller.bottomBar.repeatModeButton.setVisibility(View.VISIBLE);
                    }

                    controller.coverView.centerControlView.setVisibility(View.VISIBLE);
                    break;
                // Remote disables both gestures, hides the center and local-only buttons including
                // pip, cuts the title bar to 2 buttons and forces the controls visible. Here
                // titleBarAction is used without a null check, so it must be set.
                case Remote:
                    prefs = controller.context.getSharedPreferences("th_video_player_config", 0);
                    editor = null;
                    if (prefs != null) {
                        editor = prefs.edit();
                    }

                    if (editor != null) {
                        editor.putBoolean("is_remote_playing", true);
                        editor.apply();
                    }

                    controller.coverView.gestureEnabled = false;
                    controller.coverView.seekGestureEnabled = false;
                    controller.coverView.centerControlView.setVisibility(View.GONE);
                    controller.coverView.setIsInRemoteMode(true);
                    controller.titleBarAction.visible = false;
                    controller.titleBar.setVisibleButtonCount(2);
                    controller.titleBar.refresh();

                    if (controller.bottomBar != null) {
                        controller.bottomBar.speedButton.setVisibility(View.GONE);
                        controller.bottomBar.lockButton.setVisibility(View.GONE);
                        controller.bottomBar.playlistButton.setVisibility(View.GONE);
                        controller.bottomBar.rotateButton.setVisibility(View.GONE);
                        controller.bottomBar.repeatModeButton.setVisibility(View.GONE);
                        controller.bottomBar.pipButton.setVisibility(View.GONE);
                    }

                    controller.showControls(true);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Returns a reason code, checked in this order: 1 when Wi-Fi is off, 2 when Wi-Fi reports IP
     * address 0, 3 when the active network has VPN transport, else 0. Only 0 lets startTvDetection
     * proceed, and the code is what NoticeFragment receives on failure.
     */
    public final int checkNetworkState() {
        WifiManager wm = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
        if (!wm.isWifiEnabled()) {
            return 1;
        } else if (wm.getConnectionInfo().getIpAddress() == 0) {
            return 2;
        } else {
            ConnectivityManager cm = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = cm.getActiveNetwork();
            NetworkCapabilities capabilities = null;
            if (activeNetwork != null) {
                capabilities = cm.getNetworkCapabilities(activeNetwork);
            }

            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? 3 : 0;
        }
    }

    public static final void startTvDetection(VideoPlayManagerImpl manager) {
        LOG.debug("==> startTvDetection");
        int networkState = manager.checkNetworkState();
        // Any non-zero network code ends here with the failure notice, and no search is started.
        if (networkState != 0) {
            manager.showDetectFailed(networkState);
        } else if (manager.isDetecting) {
            LOG.debug("Is detecting cast device, just show detect view, cancel current detect.");
            ((VideoControlsController)manager.playerView).showCastDevices();
            ((VideoControlsController)manager.playerView).sendCastDevice(DetectState.Detecting);
        } else {
            CastController loader = manager.loader;
            Context context = manager.context;
            ActionClickListener listener = new ActionClickListener(manager, 20);
            // The loader is stopped and given a new EventHub and SearchThread, with a
            // SearchListener on the hub, so this search runs on a fresh hub and thread.
            loader.stop();
            loader.eventHub = new EventHub();
            EventHub eventHub = loader.eventHub;
            SearchThread searchThread = new SearchThread();
            searchThread.running = true;
            searchThread.eventHub = eventHub;
            eventHub.listeners.add(new SearchListener());
            loader.searchThread = searchThread;
            AppLogger loaderLog = CastController.LOG;
            loaderLog.debug("thread is not null");
            SearchThread thread = loader.searchThread;
            // searchCount is reset under the thread's lock. A thread already alive is woken with
            // notifyAll under that same lock, as Object.notifyAll requires, while one not alive is
            // started.
            synchronized (thread) {
                thread.searchCount = 0;
            }
            if (loader.searchThread.isAlive()) {
                loaderLog.debug("thread is alive");
                SearchThread aliveThread = loader.searchThread;
                synchronized (aliveThread) {
                    aliveThread.notifyAll();
                }
            } else {
                loaderLog.debug("start the thread");
                loader.searchThread.start();
            }
            // Each discovery source reports into a DeviceCallback bound to the loader, an
            // ActionClickListener for this manager, and the context.
            for (DiscoveryCallback discovery : (ArrayList<DiscoveryCallback>) loader.discoveries) {
                discovery.startDiscovery(new DeviceCallback(loader, listener, context));
            }
            Analytics.getInstance().trackEvent("start_detecting_cast_device", null);
            ((VideoControlsController)manager.playerView).showCastDevices();
            ((VideoControlsController)manager.playerView).sendCastDevice(DetectState.Detecting);
            // Playback is paused and the five-second timer started before isDetecting is set. The
            // timer's onFinish later clears the flag, as does showDetectFailed.
            manager.pause(false, true);
            manager.detectTimer = new CastDetectTimer(manager);
            manager.detectTimer.start();
            manager.isDetecting = true;
        }
    }

    /**
     * Stores the mode on both the manager and its playlist, rebuilds the play order, then shows
     * the mode in the bottom bar and, if present, the playlist popup.
     */
    public final void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
        PlaybackQueue queue = this.playlist;
        queue.mode = repeatMode;
        queue.rebuildOrder(false);
        VideoControlsController controller = (VideoControlsController)this.playerView;
        controller.bottomBar.setVideoPlayRepeatMode(repeatMode);
        if (controller.playlistPopup != null) {
            controller.playlistPopup.setVideoPlayRepeatMode(repeatMode);
        }
    }

    /**
     * Ends a detection: clears isDetecting, marks the view DetectDone, dismisses the device list,
     * shows a NoticeFragment with the reason and stops the loader. The timer's onFinish passes a
     * fresh checkNetworkState result, so the reason can be 0 when the network is fine but no
     * device was found.
     */
    public final void showDetectFailed(int reason) {
        this.isDetecting = false;
        ((VideoControlsController)this.playerView).sendCastDevice(DetectState.DetectDone);
        Fragment f = ((VideoControlsController)this.playerView).fragment;
        if (f.isAdded() && f.getContext() != null) {
            CastDetectFragment detectFragment = (CastDetectFragment)f.getChildFragmentManager().findFragmentByTag("DetectCastDevicesFragment");
            if (detectFragment != null) {
                // dismissAllowingStateLoss does not throw when the host's state has already been
                // saved.
                detectFragment.dismissAllowingStateLoss();
            }
        }

        // The host is checked again before showing the notice.
        f = ((VideoControlsController)this.playerView).fragment;
        if (f.isAdded() && f.getContext() != null) {
            new NoticeFragment(reason).showSafely(f, "DetectCastDevicesFailedFragment");
        }

        this.loader.stop();
    }

    /**
     * An inner class, so every handler acts on the enclosing manager's state and views.
     */
    public final class PlayerControlListener implements PlayerContract.StateCallback {
        // Gives the view's callback access to the manager that owns it.
        public final VideoPlayManagerImpl getManager() {
            return VideoPlayManagerImpl.this;
        }

        @SuppressLint("ObsoleteSdkInt")
        public void onPlaySpeedChanged(float speed, boolean updateView) {
            SharedPreferences prefs = VideoPlayManagerImpl.this.context.getSharedPreferences("th_video_player_config", 0);
            SharedPreferences.Editor prefsEditor = prefs == null ? null : prefs.edit();
            if (prefsEditor != null) {
                prefsEditor.putFloat("play_speed", speed);
                prefsEditor.apply();
            }

            if (updateView) {
                VideoControlsController controller = (VideoControlsController)VideoPlayManagerImpl.this.playerView;
                controller.setPlaybackSpeed(speed);
            }

            Controller.PlayerListener player = VideoPlayManagerImpl.this.getCurrentPlayer();
            if (player != null) {
                player.setPlaySpeed(speed);
            }
        }

        /**
         * Starts a seek: the position update timer is stopped only while playing, the current
         * player enters seeking, and tuning is set. The player is not null-checked here, so one
         * must exist; onProgressTuning and onProgressTuningStop are expected to follow.
         */
        public final void onProgressTuningStart(long position) {
            ActionCallback.logWithValue("==> onProgressTunedStart, millis:", position, VideoPlayManagerImpl.LOG);
            if (VideoPlayManagerImpl.this.playState == PlayState.Playing) {
                VideoPlayManagerImpl.this.stopUpdateTimer();
            }

            VideoPlayManagerImpl.this.getCurrentPlayer().startSeeking();
            VideoPlayManagerImpl.this.tuning = true;
        }

        /**
         * Cycles RepeatList to RepeatSingle, RepeatSingle to RANDOM, and anything else to
         * RepeatList. Each step logs click_play_order with the result repeat, shuffle or list.
         */
        public final void onRepeatModeToggled() {
            RepeatMode currentMode = VideoPlayManagerImpl.this.repeatMode;
            if (currentMode == RepeatMode.RepeatList) {
                VideoPlayManagerImpl.this.repeatMode = RepeatMode.RepeatSingle;
                EventHelper.trackWithParam("result", "repeat", Analytics.getInstance(), "click_play_order");
            } else if (currentMode == RepeatMode.RepeatSingle) {
                VideoPlayManagerImpl.this.repeatMode = RepeatMode.RANDOM;
                EventHelper.trackWithParam("result", "shuffle", Analytics.getInstance(), "click_play_order");
            } else {
                VideoPlayManagerImpl.this.repeatMode = RepeatMode.RepeatList;
                EventHelper.trackWithParam("result", "list", Analytics.getInstance(), "click_play_order");
            }

            // Applies the same steps as setRepeatMode, then refreshes the bottom bar, the popup
            // and the prev/next buttons, since their state depends on the new order, and tells the
            // owner callback.
            VideoPlayManagerImpl.this.playlist.mode = VideoPlayManagerImpl.this.repeatMode;
            VideoPlayManagerImpl.this.playlist.rebuildOrder(false);
            VideoControlsController controller = (VideoControlsController)VideoPlayManagerImpl.this.playerView;
            controller.bottomBar.setVideoPlayRepeatMode(VideoPlayManagerImpl.this.repeatMode);
            if (controller.playlistPopup != null) {
                controller.playlistPopup.setVideoPlayRepeatMode(VideoPlayManagerImpl.this.repeatMode);
            }

            controller.bottomBar.updateViews();
            if (controller.playlistPopup != null) {
                controller.playlistPopup.refresh();
            }

            ((VideoControlsController)VideoPlayManagerImpl.this.playerView).bottomBar.updatePrevNextButtons();
            Controller.Callback callback = VideoPlayManagerImpl.this.callback;
            if (callback != null) {
                ((PlayerContract.PlayerCallback) callback).onRepeatModeChanged(VideoPlayManagerImpl.this.repeatMode);
            }
        }

        public final void onProgressTuningStop(long position) {
            ActionCallback.logWithValue("==> onProgressTunedStop, millis: ", position, VideoPlayManagerImpl.LOG);
            // Seeks to the released position, restarts the update timer only if playing, resumes,
            // and clears tuning last.
            VideoPlayManagerImpl.this.getCurrentPlayer().seekTo(position, new ActionCallback(13));
            if (VideoPlayManagerImpl.this.playState == PlayState.Playing) {
                VideoPlayManagerImpl.this.startUpdateTimer();
            }

            VideoPlayManagerImpl.this.resume(false, true);
            VideoPlayManagerImpl.this.tuning = false;
        }

        /**
         * Each drag step moves the player's seek position and stores the raw position in
         * currentPosition. The bottom bar gets that raw value, while the cover clamps it to
         * 0..duration as in onPositionChanged.
         */
        public final void onProgressTuning(long position) {
            ActionCallback.logWithValue("onProgressTuning, millis: ", position, VideoPlayManagerImpl.LOG);
            VideoPlayManagerImpl.this.getCurrentPlayer().updateSeekPosition(position);
            VideoPlayManagerImpl.this.currentPosition = position;
            VideoControlsController controller = (VideoControlsController)VideoPlayManagerImpl.this.playerView;
            controller.bottomBar.setCurrentPosition(position);
            VideoCoverView coverView = controller.coverView;
            if (position < 0L) {
                position = 0L;
            }
            long duration = coverView.duration;
            coverView.position = position > duration ? duration : position;
            coverView.updatePosition(true);
        }
    }
}
