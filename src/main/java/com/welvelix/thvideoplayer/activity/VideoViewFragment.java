/*
 * Hosts a video player screen as a fragment. It reads the playlist and flags from its arguments
 * and any saved state, builds the player manager, controls, playback queue and title bar on the
 * first setup, and then plays a chosen index. Lifecycle callbacks pause and resume local playback,
 * release the player and sensor on destroy, and save the few values needed after recreation. The
 * inner PlayerEventListener turns player events into window changes such as fullscreen flags,
 * orientation requests, brightness and toasts. Side paths hand playback to a floating window, open
 * the current video in another app and save a captured frame under the public pictures directory.
 */
package com.welvelix.thvideoplayer.activity;

import app.dispatch4.DispatchRunnable2;
import app.dispatch4.TaskRunnable4;

import callbacks.ActionDispatcher;
import app.callback2.ListenerAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.mvp2.Presenter;
import app.mvp.MvpFragment;
import results.ActivityResultHandler;

import app.tvplayer.view.TitleBarListener;
import app.tvplayer.view.ViewRemovingAnimationListener;
import app.ui.ClickDispatcher2;
import app.ui.DispatchingCallback;

import app.file2.AppUtils;
import app.file2.FileUtils;
import app.file2.MimeTypes;
import app.file2.TempStore;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import app.player.FloatingViewController;
import app.player.LocalVideoPlayer;
import app.player.MediaSource2;
import app.player.PlaybackQueue;
import app.player.PlayerError;
import app.player.PlayState;
import app.player.RemotePlayer;
import app.player.RepeatMode;
import app.player.UriDataSource;
import app.player.VideoPlayer;

import media.PlayerState;
import media.SpeedSetting;

import app.floating.controls.ActivityLaunchState;
import app.floating.controls.FloatingWindowHolder;

import settings.PlayerFactory;
import app.io.IoUtils;
import cast.CastController;
import analytics.Analytics;
import permission2.RuntimePermissionHelper;
import androidx.core.content.ContextCompat;
import app.dispatch4.WindowJobCompat;
import clicks.DialogListener;
import filemanager.ui.DialogClickListener;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.R;
import com.welvelix.thvideoplayer.activity.Guide.GuideActivity;
import com.welvelix.thvideoplayer.common.UriData;
import com.welvelix.thvideoplayer.floating.FloatingWindowView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Generic over the presenter type so subclasses can supply their own presenter. Several public
 * hooks below have empty bodies, so a subclass can react to player events without overriding the
 * lifecycle methods, which are final.
 */
public class VideoViewFragment<P extends Presenter> extends MvpFragment<P> {

    public static final Logger2 LOG = new Logger2("ThVideoViewFragment");
    /**
     * Playlist argument keys: onCreateView reads the list key first and uses the single-item key
     * only when the list is missing or empty.
     */
    protected static final String ARGUMENT_KEY_URI_DATA = "argument_key_uri_data";
    protected static final String ARGUMENT_KEY_URI_DATA_LIST = "argument_key_uri_data_list";
    /**
     * Keys written in onSaveInstanceState and read back in onCreateView, where saved values
     * replace the ones taken from the arguments.
     */
    private static final String KEY_VIDEO_STATE_BEFORE_REFRESH_DATA = "video_state_before_refresh_data";
    private static final String KEY_CURRENT_INDEX = "current_index";
    private static final String KEY_CURRENT_ID = "current_id";
    private static final String KEY_PHONE_ROTATION = "phone_rotation";
    private static final String KEY_PLAYING_WITH_3RD = "playing_with_3rd";
    private static final String KEY_RETURN_FROM_OTHER_PLAYER = "return_from_other_player";
    private static final String KEY_CANNOT_OPEN = "cannot_open";
    private static final String KEY_IS_VIEW_LOCKED = "is_view_locked";
    private static final String KEY_EXTRA_BUNDLE = "extra_bundle";

    /**
     * Request code of the external player launch in openWithExternalPlayer; onActivityResult uses
     * it to know that playback is coming back from another app.
     */
    private static final int REQUEST_CAPTURE = 1002;
    /**
     * Argument keys read in onCreateView. The initial index defaults to -1 when absent, and later
     * setup clamps any negative index to 0.
     */
    protected static final String ARGUMENT_KEY_IS_SECURE = "argument_key_is_secure";
    protected static final String ARGUMENT_KEY_CURRENT_ID = "argument_key_current_id";
    private static final String ARGUMENT_KEY_INITIAL_VIDEO_INDEX = "argument_key_initial_video_index";
    private static final String ARGUMENT_USE_EXO_PLAYER = "argument_use_exo_player";
    private static final String ARGUMENT_KEY_HIDE_PLAYLIST = "argument_key_hide_playlist";
    public static final String ARGUMENT_INTENT_EXTRAS_BUNDLE= "argument_intent_extras_bundle";
    public static final String ARGUMENT_KEY_SKIP_GUIDE = "argument_key_skip_guide";
    private static final String ARGUMENT_SHOW_CONTROLLER_WHEN_OPEN = "argument_show_controller_when_open";


    /**
     * Created on the first setupPlayer call that has a host activity. While it is null, the
     * playback helpers below return early instead of failing.
     */
    public VideoPlayManagerImpl videoPlayManager;
    /**
     * Playlist taken from the arguments; loadIntentData finishes the activity when it is null or
     * empty.
     */
    public ArrayList<UriData> uriDataList;
    /**
     * Created and enabled in onViewCreated, disabled in onDestroy.
     */
    public OrientationEventListener orientationListener;

    public FrameLayout contentContainer;
    public TitleBar titleBar;
    public VideoControlsController playerUi;
    /**
     * Queue shared with the floating window through TempStore: showFloatingWindow stores it under
     * "playing_index_manager" and setupPlayer takes it back; without a stored one a new queue is
     * built from the saved repeat mode.
     */
    public PlaybackQueue playingIndexManager;
    /**
     * Permission helper, despite its name. Its receiver is registered in onViewCreated and
     * unregistered in onDestroyView, and saveVideoCapture uses it to check and request storage
     * permission.
     */
    public RuntimePermissionHelper progressDialog;
    /**
     * The capture button built in createTitleBarActions; onMaskVisible toggles its visibility for
     * each video.
     */
    public TitleBar.TitleButton titleBarAction;
    public View rootView;

    /**
     * Restored from saved state. onVideoLoaded applies a saved Pause once after the next load and
     * then sets this field to null.
     */
    public PlayState playState;
    /**
     * Last quadrant, 0 to 3, from the orientation listener, or -1 before the first reading. It is
     * updated even while auto-rotate is off, so later readings compare against the device's real
     * position.
     */
    public int phoneRotation = -1;
    public Handler handler;
    /**
     * Set after an external player starts and cleared when its result comes back in
     * onActivityResult.
     */
    public boolean playingWith3rd = false;
    /**
     * Set when the external player returns, so the next playback error is ignored; cleared by
     * onVideoLoaded or by that ignored error.
     */
    public boolean returnFromOtherPlayer = false;
    /**
     * Set by onVideoPlayError and kept across recreation through the saved state.
     */
    public boolean cannotOpen = false;
    public int initialVideoIndex = -1;
    public boolean isSecure = false;
    public boolean useExoPlayer = false;
    /**
     * While true, the orientation listener returns at once and requests no orientation.
     */
    public boolean isViewLocked = false;
    public boolean hidePlaylist = false;
    public boolean skipGuide = false;
    public boolean showControllerWhenOpen = false;
    public Bundle intentExtrasBundle = null;
    public Bundle extraBundle = null;
    /**
     * Holds a captured frame while saveVideoCapture waits for the storage permission.
     */
    public Bitmap pendingCapture = null;
    public ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * When set, back plays the exit animation on this view instead of finishing the activity
     * directly.
     */
    public View exitAnimView;

    /**
     * Hook for subclasses, called from the player callback.
     */
    public void onPlayerPrepared() {
    }

    /**
     * Empty hook; the listener calls it after a seek completes, without the position.
     */
    public void onPlayProgress() {
    }

    /**
     * Used by setup, by the list swap in loadIntentData and by the return from an external player.
     * Before setupPlayer has created the manager the call is dropped, not queued.
     */
    public final void playVideo(int videoIndex) {
        LOG.debug("==> playVideo, videoIndex: " + videoIndex);
        if (videoPlayManager == null) {
            return;
        }

        videoPlayManager.playVideoAtIndex(videoIndex);
    }

    /**
     * Empty hook; onVideoCompleted calls it after pausing local playback.
     */
    public void onVideoSwitched() {
    }

    /**
     * Empty hook called after saveVideoCapture has started a storage permission request.
     */
    public void onStoragePermissionNeeded() {
    }

    /**
     * Empty hook called at the end of onMaskVisible with the index the player reported.
     */
    public void onMaskShown(int index) {
    }

    /**
     * Factory for the floating view. showFloatingWindow passes the application context because the
     * activity is finished right after the window is shown; a subclass returning null cancels the
     * hand-off.
     */
    public FloatingWindowView createFloatingWindowView(Context context) {
        return new FloatingWindowView(context);
    }

    /**
     * Returns the manager's current source, or null before setup; loadIntentData uses the null
     * case to choose between full setup and a list swap.
     */
    @Nullable
    public final MediaSource2 getPlayerData() {
        if (videoPlayManager == null) {
            return null;
        }

        return videoPlayManager.adapter;
    }

    /**
     * Index of the current video, or -1 before the manager exists; onSaveInstanceState stores it
     * as the index to restore.
     */
    public final int getCurrentIndex() {
        if (videoPlayManager != null) {
            return videoPlayManager.getCurrentVideoIndex();
        }

        return -1;
    }

    /**
     * Returns what the adapter's getDuration reports for the current index, or -1 when there is no
     * manager or adapter; onSaveInstanceState stores this value under KEY_CURRENT_ID.
     */
    public final long getCurrentId() {
        if (videoPlayManager != null) {
            MediaSource2 adapter = videoPlayManager.adapter;
            if (adapter != null) {
                int currentIndex = getCurrentIndex();
                return adapter.getDuration(currentIndex);
            }
        }

        return -1;
    }

    /**
     * Called from onResume. Only a pause the user did not make is resumed, so a video paused with
     * the controls stays paused when the screen comes back.
     */
    public final void resumeIfPaused() {
        if (videoPlayManager != null && videoPlayManager.state == PlayState.Pause && !videoPlayManager.pausedByUser) {
            videoPlayManager.resume(false, false);
        }
    }

    /**
     * Called from onPause and onVideoCompleted. It returns when the activity is gone or destroyed,
     * so no player call reaches a torn-down screen.
     */
    public final void pauseLocalPlayback() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        if (videoPlayManager != null) {
            // Only the local player is paused: a remote target keeps playing while this screen is
            // in the background, and a manager already in Pause is left alone.
            PlayerError playerType = videoPlayManager.playerType;
            if (playerType == PlayerError.Local) {
                if (videoPlayManager.state != PlayState.Pause) {
                    videoPlayManager.pause(false, true);
                }
            }
        }
    }

    /**
     * Builds the extra title bar buttons that setupPlayer appends after the first setup. The
     * method is not final, so a subclass can change the list; an empty list leaves the title bar
     * unchanged.
     */
    public List<TitleBar.TitleButton> createTitleBarActions() {
        List<TitleBar.TitleButton> actions = new ArrayList<>();
        // The capture button is also stored in titleBarAction so onMaskVisible can show or hide it
        // for each video.
        actions.add(titleBarAction = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_download_black),
                new TitleBar.TextRes(R.string.action_capture),
                new DialogListener(this, 14)));
        actions.add(new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_new_cast),
                new TitleBar.TextRes(R.string.action_cast),
                new ListenerAdapter(this, 21)));
        return actions;
    }

    /**
     * Hands playback to a floating window. It stores the queue for the next setup, builds the
     * view, copies size, index and extras into it and, when loading succeeds, shows the window and
     * finishes the activity. Each failed check logs or returns before anything is shown.
     */
    public final void showFloatingWindow() {
        if (videoPlayManager == null) {
            LOG.error("showFloatingWindow but mVideoPlayManager is null", null);
            return;
        }

        if (isDetached() || isRemoving()) {
            LOG.error("Is detached or is removing, cancel showing floating window.", null);
            return;
        }

        // Stored before the later checks, so the queue is in TempStore for the next setupPlayer
        // even if a check below returns.
        TempStore.getInstance().put(playingIndexManager, "playing_index_manager");
        FloatingWindowView floatingWindowView = createFloatingWindowView(MainThreadRunner.application);
        if (floatingWindowView == null) {
            return;
        }

        Activity activity = getActivity();

        if(activity == null){
            return;
        }

        // ActivityLaunchState serves only as a carrier here: requestCode holds the width, flags
        // the height, resultCode the index and finishOnResult the player choice, and these are
        // copied into the floating view below.
        ActivityLaunchState displayHolder = new ActivityLaunchState();
        displayHolder.finishOnResult = false;

        VideoPlayer videoView = videoPlayManager.getVideoView();
        if (videoView == null) {
            LOG.error("Failed to get VideoView", null);
            return;
        }

        // When the adapter reports that the current file exists, the on-screen size of the player
        // view is used; otherwise the size the video reports. A view laid out at 1080 by 608 gives
        // those numbers even for a 1920 by 1080 video.
        int width;
        int height;
        if (videoPlayManager.adapter.isFileExists(getCurrentIndex())){
            width = videoView.getView().getWidth();
            height = videoView.getView().getHeight();
        } else {
            width = videoView.getVideoWidth();
            height = videoView.getVideoHeight();
        }
        displayHolder.requestCode = width;
        displayHolder.flags = height;
        displayHolder.resultCode = getCurrentIndex();

        getCurrentId();
        displayHolder.finishOnResult = useExoPlayer;

        // The current activity class goes with the original intent extras as the launch target.
        Class<? extends Activity> currentActivity = requireActivity().getClass();
        displayHolder.targetActivity = currentActivity;

        Bundle bundle = intentExtrasBundle;
        displayHolder.extras = bundle;

        floatingWindowView.launchState = displayHolder;
        floatingWindowView.videoWidth = displayHolder.requestCode;
        floatingWindowView.videoHeight = displayHolder.flags;
        floatingWindowView.useExoPlayer = displayHolder.finishOnResult;
        // The intent extras, the floating view's own playback extras and the current index form
        // the state that playFromParams loads.
        PlayerState playerState = new PlayerState();
        playerState.extras = bundle;
        playerState.sessionExtras = floatingWindowView.playbackExtras;
        playerState.index = displayHolder.resultCode;
        playerState.enabled = true;

        // The activity is finished only after the window is shown, so a failed load leaves the
        // user on this screen with playback as it was.
        if (floatingWindowView.playFromParams(playerState)) {
            floatingWindowView.showWindow();
            activity.finish();
        } else {
            LOG.error("Failed to load data into floating view", null);
        }
    }

    /**
     * Installs a source and plays the given index. The first call with a host builds the title
     * bar, controls, queue and both players and wires their listeners; later calls only swap the
     * source and play. A negative index becomes 0. An empty source with enabled set is closed and
     * the activity finishes; with enabled false the empty source is installed and the controls are
     * hidden.
     */
    public final void setupPlayer(@NonNull MediaSource2 mediaSource, Bundle extraBundle, int index, boolean enabled) {
        this.extraBundle = extraBundle;
        if (index < 0) {
            index = 0;
        }

        int count = mediaSource.getCount();
        // The source is closed here because it will never be installed, so nothing else would
        // close it.
        if (count == 0 && enabled) {
            IoUtils.closeQuietly(mediaSource);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }

        if (videoPlayManager == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // This empty list becomes the title bar menu; the buttons from
                // createTitleBarActions are appended to it after playback starts.
                List<TitleBar.TitleButton> actions = new ArrayList<>();
                TitleBar.Configure configure = titleBar.getConfigure();
                ClickDispatcher2 listener = new ClickDispatcher2(activity, 20);
                configure.setLeftButton(R.drawable.ic_settings, listener);
                configure.setTitleMode(3);
                TitleBar titleBar = configure.titleBar;
                titleBar.menuItems = actions;
                int color = ContextCompat.getColor(requireContext(), R.color.white);
                titleBar.titleColor = color;
                titleBar.iconColor = ContextCompat.getColor(requireContext(), R.color.white);
                TextUtils.TruncateAt engTitleTruncationStrategy = TextUtils.TruncateAt.MIDDLE;
                titleBar.titleEllipsize.getClass();
                int textColor = R.color.bg_title_bar;
                configure.setBackgroundColorRes(textColor);
                titleBar.elevation = 0;
                titleBar.listener = new TitleBarListener(this);
                configure.apply();
            }
            // Without a host the manager stays null, so the playVideo call below has no effect.
            Context hostContext = getActivity();
            if (hostContext != null) {
                int contentResId = R.id.content;
                RelativeLayout relativeLayout = rootView.findViewById(contentResId);
                videoPlayManager = new VideoPlayManagerImpl(getContext());
                int remoteViewId = R.id.video_remote_play_view;
                VideoRemotePlayView videoRemotePlayView = rootView.findViewById(remoteViewId);
                VideoControlsController controller = new VideoControlsController(this, rootView, titleBar);
                controller.controlsListener = new ControlsListenerAdapter(this);
                playerUi = controller;

                if (hidePlaylist) {
                    controller.titleActionView.setVisibility(View.GONE);
                }

                // A queue left by showFloatingWindow is reused, so the order and position survive
                // the trip back from the floating window.
                PlaybackQueue manager = (PlaybackQueue) TempStore.getInstance().take("playing_index_manager");
                if (manager == null) {
                    RepeatMode repeatMode = PlayerFactory.getRepeatMode(getContext());
                    manager = new PlaybackQueue(repeatMode);
                }
                playingIndexManager = manager;

                VideoPlayManagerImpl videoPlayManagerImpl = videoPlayManager;
                // The callback, both players, their listener and the player view are all assigned
                // before setVideoAdapter and playVideo run. The local and remote players share the
                // manager's playerListener, so events from either reach the manager the same way.
                videoPlayManagerImpl.callback = new PlayerEventListener(getContext(), videoPlayManagerImpl);
                LocalVideoPlayer localVideoPlayer = new LocalVideoPlayer(getContext(), relativeLayout, useExoPlayer);
                RemotePlayer remotePlayer = new RemotePlayer(hostContext.getApplicationContext(), videoRemotePlayView);
                VideoControlsController controllerListener = playerUi;
                PlaybackQueue playbackQueue = playingIndexManager;

                videoPlayManagerImpl.localPlayer = localVideoPlayer;
                videoPlayManagerImpl.remotePlayer = remotePlayer;
                remotePlayer.listener = localVideoPlayer.listener = videoPlayManagerImpl.playerListener;
                videoPlayManagerImpl.playerView = controllerListener;
                ActionDispatcher actionDispatcher = new ActionDispatcher(videoPlayManagerImpl, 18);
                controllerListener.videoViewFetcher = actionDispatcher;
                controllerListener.coverView.setVideoViewFetcher(actionDispatcher);

                // Speed comes from the player config preferences, defaulting to 1.0 when the key
                // is absent or the preferences are null.
                float playbackSpeed;
                PlayerContract.PlayerView playerView = videoPlayManagerImpl.playerView;
                String sharedPreferenceName = "th_video_player_config";
                SharedPreferences sharedPreferences = videoPlayManagerImpl.context.getSharedPreferences(sharedPreferenceName, 0);
                if (sharedPreferences != null) {
                    playbackSpeed = sharedPreferences.getFloat("play_speed", 1.0f);
                } else {
                    playbackSpeed = 1f;
                }
                ((VideoControlsController) playerView).setPlaybackSpeed(playbackSpeed);
                ((VideoControlsController) videoPlayManagerImpl.playerView).playerCallback = videoPlayManagerImpl.seekBarListener;

                // The cast controller singleton becomes the manager's loader and the queue its
                // playlist; the bottom bar and repeat icon are then refreshed to show the queue's
                // state.
                videoPlayManagerImpl.loader = CastController.getInstance();
                videoPlayManagerImpl.playlist = playbackQueue;
                VideoControlsController controllerListener3 = (VideoControlsController) videoPlayManagerImpl.playerView;
                controllerListener3.bottomBar.updateViews();
                PlaylistPopupView playlistView = controllerListener3.playlistPopup;
                if (playlistView != null) {
                    playlistView.updateRepeatIcon();
                }
                controllerListener3.bottomBar.updateViews();

                // The source is installed first, then the repeat mode is read again from
                // PlayerFactory and applied.
                videoPlayManager.setVideoAdapter(mediaSource);
                RepeatMode repeatMode3 = PlayerFactory.getRepeatMode(getContext());
                videoPlayManager.setRepeatMode(repeatMode3);

                // The cover view accepts control gestures, and isLocalSource is set only when the
                // controller reports a local source. Controls start hidden and are shown at once
                // only when the arguments ask for it.
                VideoControlsController controllerListener4 = (VideoControlsController) videoPlayManager.playerView;
                VideoCoverView coverView = controllerListener4.coverView;
                coverView.controlEnabled = true;
                boolean tmp = false;
                PlayerError playerError = controllerListener4.sourceType;
                if (playerError == PlayerError.Local) {
                    coverView.isLocalSource = true;
                }

                controllerListener4.hideControls(tmp);
                if (showControllerWhenOpen) {
                    ((VideoControlsController) videoPlayManager.playerView).showControls(tmp);
                }
            }

            // Runs even when no host was found; then the manager is null and nothing plays.
            playVideo(index);

            // Buttons are appended to the existing menu list, not put in its place, and a single
            // refresh redraws the bar after all are added.
            List<TitleBar.TitleButton> actions = createTitleBarActions();
            if (!actions.isEmpty()) {
                TitleBar titleBar = this.titleBar;
                titleBar.getClass();
                if (!actions.isEmpty()) {
                    List<TitleBar.TitleButton> list = titleBar.menuItems;
                    for (TitleBar.TitleButton action : actions) {
                        list.add(action);
                    }
                    titleBar.refresh();
                }
            }
        } else {
            // Later calls reuse the wired manager and only swap the source.
            videoPlayManager.setVideoAdapter(mediaSource);
            playVideo(index);
        }

        // Adjusts the controls for an empty or non-empty list. With zero items, reachable only
        // when enabled is false, the bottom bar, cover and lock are set to 8, View.GONE, the title
        // is cleared and isSeeking marks that state. The next non-empty call sees the mark, clears
        // it and makes the views VISIBLE, value 0, again.
        VideoControlsController controllerListener6;
        if ((controllerListener6 = this.playerUi) != null) {
            View lockView = controllerListener6.lockView;
            View coverView = controllerListener6.coverView;
            TitleBar controlView = controllerListener6.titleBar;
            View bottomBarView = controllerListener6.bottomBar;
            if (count == 0) {
                if (bottomBarView != null) {
                    bottomBarView.setVisibility(8);
                }
                if (controlView != null) {
                    controlView.setVisibleButtonCount(0);
                    controlView.setTitle("");
                    controlView.refresh();
                }

                if (coverView != null) {
                    coverView.setVisibility(8);
                }
                if (lockView != null) {
                    lockView.setVisibility(8);
                }
                controllerListener6.isSeeking = true;
            }
            else if (controllerListener6.isSeeking) {
                controllerListener6.isSeeking = false;

                if (bottomBarView != null && bottomBarView.getVisibility() != 0) {
                    bottomBarView.setVisibility(0);
                }
                if (controlView != null) {
                    TitleBar.TitleButton ctx = controllerListener6.titleBarAction;
                    // Three title buttons are visible when the controller's capture button exists
                    // and is visible, otherwise two.
                    controlView.setVisibleButtonCount(ctx == null || !ctx.visible ? 2 : 3);
                    controlView.refresh();
                }
                if (coverView != null && coverView.getVisibility() != 0) {
                    coverView.setVisibility(0);
                }
                if (lockView != null && lockView.getVisibility() != 0) {
                    lockView.setVisibility(0);
                }
            }
        }
    }

    /**
     * Starts playback from a startup state. It finishes the activity when the state has no extras
     * or the playlist is missing or empty; onViewCreated passes intentExtrasBundle as the extras,
     * so a start without that argument ends the screen. A negative index becomes 0. With no source
     * yet, the list is wrapped in a UriDataSource for full setup; otherwise the existing source,
     * expected to be the UriDataSource made here, gets the new list and the index is played.
     */
    public void loadIntentData(@NonNull PlayerState state) {
        Bundle args = state.extras;
        if (args == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }

            LOG.debug("No intentExtrasBundle set");
            return;
        }

        if (uriDataList == null || uriDataList.isEmpty()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }

            LOG.debug("No ARGUMENT_KEY_URI_DATA_LIST or ARGUMENT_KEY_URI_DATA set");
            return;
        }

        int videoIndex = state.index;
        if (videoIndex < 0) {
            videoIndex = 0;
        }

        MediaSource2 adapter = getPlayerData();
        if (adapter == null) {
            MediaSource2 uriDataSource = new UriDataSource(uriDataList);
            setupPlayer(uriDataSource, extraBundle, videoIndex, state.enabled);
        } else {
            ((UriDataSource) adapter).uriDataList = uriDataList;

            playVideo(videoIndex);
        }
    }

    /**
     * Reads the arguments, lets saved state replace some of them, then inflates the layout and
     * keeps the root, title bar and content container that setupPlayer uses later.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments;
        if((arguments = getArguments()) != null) {
            uriDataList = arguments.getParcelableArrayList(ARGUMENT_KEY_URI_DATA_LIST);

            // A single UriData argument is wrapped in a mutable list, so the rest of the code
            // deals only with a list.
            if (uriDataList == null || uriDataList.isEmpty()) {
                UriData uriData = arguments.getParcelable(ARGUMENT_KEY_URI_DATA);
                if (uriData != null) {
                    uriDataList = new ArrayList<>(Collections.singletonList(uriData));
                }
            }

            isSecure = arguments.getBoolean(ARGUMENT_KEY_IS_SECURE);
            useExoPlayer = arguments.getBoolean(ARGUMENT_USE_EXO_PLAYER);
            hidePlaylist = arguments.getBoolean(ARGUMENT_KEY_HIDE_PLAYLIST);
            skipGuide = arguments.getBoolean(ARGUMENT_KEY_SKIP_GUIDE);
            showControllerWhenOpen = arguments.getBoolean(ARGUMENT_SHOW_CONTROLLER_WHEN_OPEN);
            initialVideoIndex = arguments.getInt(ARGUMENT_KEY_INITIAL_VIDEO_INDEX, -1);
            arguments.getLong(ARGUMENT_KEY_CURRENT_ID, -1);
            intentExtrasBundle = arguments.getBundle(ARGUMENT_INTENT_EXTRAS_BUNDLE);
        }

        // An empty saved name, written when playState was null, becomes Unknown instead of going
        // to valueOf, which throws for a name that matches no constant.
        if (savedInstanceState != null) {
            String defaultValue = "";
            String stateName = savedInstanceState.getString("video_state_before_refresh_data", defaultValue);
            PlayState state = PlayState.Unknown;
            if (TextUtils.isEmpty(stateName)) {
                playState = state;
            } else {
                playState = PlayState.valueOf(stateName);
            }
            phoneRotation = savedInstanceState.getInt(KEY_PHONE_ROTATION);
            // The index saved from getCurrentIndex becomes the startup index, so recreation
            // resumes the same video.
            initialVideoIndex = savedInstanceState.getInt(KEY_CURRENT_INDEX);
            savedInstanceState.getLong(KEY_CURRENT_ID);
            playingWith3rd = savedInstanceState.getBoolean(KEY_PLAYING_WITH_3RD);
            returnFromOtherPlayer = savedInstanceState.getBoolean(KEY_RETURN_FROM_OTHER_PLAYER);
            cannotOpen = savedInstanceState.getBoolean(KEY_CANNOT_OPEN);
            isViewLocked = savedInstanceState.getBoolean(KEY_IS_VIEW_LOCKED);
            extraBundle = savedInstanceState.getBundle(KEY_EXTRA_BUNDLE);
        }

        int layoutId = R.layout.fragment_video_view;
        View view = inflater.inflate(layoutId, container, false);
        rootView = view;
        int titleBarId = R.id.titlebar;
        titleBar = view.findViewById(titleBarId);
        int contentContainerId = R.id.content_container;
        contentContainer = rootView.findViewById(contentContainerId);

        return rootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAPTURE) {
            returnFromOtherPlayer = true;
            if (videoPlayManager != null) {
                playVideo(videoPlayManager.getCurrentVideoIndex());
            }
            playingWith3rd = false;
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        VideoControlsController controller = playerUi;
        if (controller != null) {
            PlaySpeedPopupView speedPopup = controller.playSpeedPopup;
            if (speedPopup != null && speedPopup.isShowing) {
                List<SpeedSetting> speedItems = speedPopup.speedItems;
                speedPopup.show(speedPopup.currentSpeed, speedItems);
            }
            PlaylistPopupView playlistPopup = controller.playlistPopup;
            if (playlistPopup != null) {
                playlistPopup.refresh(playlistPopup.adapter.items, playlistPopup.selectedIndex, playlistPopup.listener);
            }
            VideoBottomBarView bottomBar = controller.bottomBar;
            if (bottomBar != null) {
                bottomBar.updateViews();
            }
            View zoomView = controller.getZoomView();
            if (zoomView != null) {
                // Reset any zoom and move applied to the video view
                zoomView.setX(zoomView.getLeft());
                zoomView.setY(zoomView.getTop());
                // Pivot and scale are set twice, first at the corner and then at the center,
                // leaving scale 1 with the pivot in the middle: for a 1080 by 608 view the pivot
                // ends at 540 and 304.
                zoomView.setPivotX(0.0F);
                zoomView.setPivotY(0.0F);
                zoomView.setScaleX(1.0F);
                zoomView.setScaleY(1.0F);
                zoomView.setPivotX(zoomView.getWidth() / 2.0F);
                zoomView.setPivotY(zoomView.getHeight() / 2.0F);
                zoomView.setScaleX(1.0F);
                zoomView.setScaleY(1.0F);
                // The controller and cover flags are cleared with the transform, so gesture
                // handling starts again from an unzoomed view.
                controller.isScaled = false;
                VideoCoverView coverView = controller.coverView;
                coverView.setMSetPivot(false);
                coverView.offsetX = 0.0F;
                coverView.offsetY = 0.0F;
                controller.isMoved = false;
                bottomBar.onZoomReset(zoomView);
            }
        }
    }

    @Override
    @SuppressLint("ObsoleteSdkInt")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 22));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (videoPlayManager != null) {
            videoPlayManager.release();
        }

        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null) {
            progressDialog.unregisterReceiver();
        }
        LOG.debug("fragment destroyed");
    }

    @Override
    public final void onPause() {
        super.onPause();
        pauseLocalPlayback();
    }

    /**
     * Receives callbacks from the player manager and turns them into changes on this fragment and
     * its window. It is created in setupPlayer with the manager it serves, and as an inner class
     * it reads and writes the fragment's fields directly.
     */
    public final class PlayerEventListener extends FloatingViewController implements PlayerContract.Callback {

        public PlayerEventListener(Context context, PlayerContract playerContract) {
            super(context, playerContract);
        }

        @Override
        @SuppressLint("ObsoleteSdkInt")
        public final void hideControls() {
            VideoViewFragment videoViewFragment = VideoViewFragment.this;
            if(!Settings.canDrawOverlays(videoViewFragment.requireContext())){
                String permissionDenied = videoViewFragment.requireContext().getResources().getString(R.string.vp_toast_float_permission_denied);
                Analytics.getInstance().trackEvent("float_permission_guidance",null);
                ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(videoViewFragment.requireContext());
                builder.dialogStyle = 8;
                builder.message = permissionDenied;
                int positiveTextId = R.string.allow_in_system_settings;
                int requestCode = 2;
                DialogClickListener listener = new DialogClickListener(videoViewFragment, requestCode);
                builder.setPositiveButton(positiveTextId, listener);
                builder.setNegativeButton(R.string.cancel, null);
                Dialog dialog = builder.create();
                // The dialog's owner is the host activity, obtained by casting the fragment's
                // context.
                Activity activity = (Activity) videoViewFragment.requireContext();
                dialog.setOwnerActivity(activity);
                dialog.show();
            }else {
                showFloatingWindow();
            }
        }

        @Override
        public final boolean isPaused() {
            return !(VideoViewFragment.this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0);
        }

        @Override
        public final void onRepeatModeChanged(RepeatMode targetMode) {
            FragmentActivity fragmentHost = VideoViewFragment.this.getActivity();

            if (fragmentHost == null) {
                return;
            }
            Context context = fragmentHost.getApplicationContext();
            int repeatModeInt = targetMode.value;

            SharedPreferences prefFile = context.getSharedPreferences("th_video_player_config", 0);
            SharedPreferences.Editor edit = null;
            if (prefFile != null) {
                edit = prefFile.edit();
            }

            if (edit != null) {
                edit.putInt("video_play_repeat_mode", repeatModeInt);
                edit.apply();
            }

            String msg = null;
            if (targetMode == RepeatMode.RepeatList) {
                int resId = R.string.list_repeat_on;
                msg = fragmentHost.getString(resId);
            } else if (targetMode == RepeatMode.RepeatSingle) {
                int resId = R.string.single_repeat_on;
                msg = fragmentHost.getString(resId);
            } else if (targetMode == RepeatMode.RANDOM) {
                int resId = R.string.shuffle_repeat_on;
                msg = fragmentHost.getString(resId);
            }

            if (msg != null) {
                int duration = Toast.LENGTH_SHORT;
                Toast.makeText(fragmentHost, msg, duration).show();
            }
        }

        @Override
        public final void onPlayerReady(int videoWidth, int videoHeight) {
            VideoViewFragment fragment = VideoViewFragment.this;
            fragment.onPlayerPrepared();
        }

        @Override
        public final void onHideControllers() {
            LOG.debug("onHideControllers");
            Activity activity = VideoViewFragment.this.getActivity();
            if (activity == null) {
                return;
            }

            AppUtils.applyDarkStatusBarFlags(activity);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        @Override
        public final void onVideoCompleted(int videoIndex) {
            VideoViewFragment videoViewFragment = VideoViewFragment.this;
            videoViewFragment.pauseLocalPlayback();
            videoViewFragment.onVideoSwitched();
        }

        @Override
        public final void onShowControllers() {
            Activity activity;
            if ((activity = VideoViewFragment.this.getActivity()) == null) {
                return;
            }

            AppUtils.applyLightStatusBarFlags(activity);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        @Override
        public final void onVideoLoaded(boolean autoPlay) {
            LOG.debug("==> onVideoLoaded");

            VideoViewFragment videoViewFragment = VideoViewFragment.this;
            if (videoViewFragment.playState != null) {
                if (videoViewFragment.playState == PlayState.Pause) {
                    if (videoViewFragment.videoPlayManager != null) {
                        videoViewFragment.videoPlayManager.pause(false, true);
                    }
                }

                videoViewFragment.playState = null;
            }

            if (videoViewFragment.returnFromOtherPlayer) {
                videoViewFragment.returnFromOtherPlayer = false;
            }

            if (autoPlay) {
                if (videoViewFragment.videoPlayManager != null) {
                    ((VideoControlsController) videoViewFragment.videoPlayManager.playerView).showControls(true);
                }
            }
        }

        @Override
        public final void onMaskVisible(int index) {
            VideoViewFragment videoViewFragment = VideoViewFragment.this;
            if (videoViewFragment.getCurrentIndex() >= 0 && videoViewFragment.getPlayerData() != null) {
                if (videoViewFragment.titleBarAction != null) {
                    if (videoViewFragment.titleBar != null) {
                        int currentIndex = videoViewFragment.getCurrentIndex();
                        Uri videoUri = null;
                        MediaSource2 source = videoViewFragment.getPlayerData();
                        if (source != null) {
                            videoUri = source.getUri(currentIndex);
                        }
                        TitleBar.TitleButton ctx = videoViewFragment.titleBarAction;
                        ctx.visible = videoUri != null && !videoUri.toString().startsWith("file:///android_asset/");
                        videoViewFragment.titleBar.refresh();
                    }
                }
            }
            LOG.debug("Set mask view visible");
            onMaskShown(index);
        }

        @Override
        public final void onSeekCompleted(long position) {
            VideoViewFragment videoViewFragment = VideoViewFragment.this;
            videoViewFragment.getCurrentIndex();
            videoViewFragment.onPlayProgress();
        }

        @Override
        public final float getProgress() {
            float progress = 0f;
            FragmentActivity fragmentHost = VideoViewFragment.this.getActivity();
            if (fragmentHost == null) {
                return 0f;
            }

            Window window = fragmentHost.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            float progress2 = attrs.screenBrightness;
            if (progress2 < 0f) {
                // Window uses the system brightness, read it from the settings
                Context applicationContext = fragmentHost.getApplicationContext();
                try {
                    progress2 = Settings.System.getInt(applicationContext.getContentResolver(),
                            "screen_brightness") * 1.0F / 255.0F;
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    progress2 = -1.0F;
                }
            }
            return !(progress2 < 0f) ? progress2 : progress;
        }

        @Override
        public final void seekTo(float targetProgress) {
            Activity activity = VideoViewFragment.this.getActivity();
            if (activity == null) {
                return;
            }

            Window window = activity.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.screenBrightness = targetProgress;
            activity.getWindow().setAttributes(attrs);
        }

        @Override
        public final void onVideoPlayError(int videoIndex, int arg1) {
            LOG.debug("==> onVideoPlayError, position: " + videoIndex + ", errorCode: " + arg1);

            VideoViewFragment fragmentHost = VideoViewFragment.this;
            FragmentActivity fragmentHost2 = fragmentHost.getActivity();
            if (fragmentHost2 == null) {
                return;
            }

            fragmentHost.cannotOpen = true;
            if (fragmentHost2.isFinishing()) {
                LOG.debug("Is Finishing, just ignore the error");
                return;
            }

            if (fragmentHost.returnFromOtherPlayer) {
                LOG.debug("Is PlayingWith3rdPartyPlayer, just ignore the error");
                fragmentHost.returnFromOtherPlayer = false;

                if (fragmentHost.videoPlayManager != null) {
                    fragmentHost.videoPlayManager.getCurrentPlayer().isReady();
                    fragmentHost.videoPlayManager.pause(false, true);
                }
                return;
            }

            Context context = fragmentHost2.getApplicationContext();
            int msgId = R.string.cannot_open;
            String msg = fragmentHost.getString(msgId);
            int length = Toast.LENGTH_LONG;
            Toast.makeText(context, msg, length).show();
        }

        @Override
        public final void showThumbnail(Bitmap orignalBitmap) {
            saveVideoCapture(orignalBitmap);
        }

        @Override
        public final void onComplete() {
            Activity activity = VideoViewFragment.this.getActivity();
            if (activity == null) {
                return;
            }

            LOG.debug("onForceLandscapeMode, phone rotation:" + phoneRotation);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public final void play() {
            Activity activity = VideoViewFragment.this.getActivity();
            if (activity == null) {
                return;
            }

            LOG.debug("onCancelForceLandscapeMode, , phone rotation:" + phoneRotation);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumeIfPaused();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        PlayState playState = this.playState;
        String emptyName = "";
        String stateName = playState == null ? emptyName : playState.name();
        outState.putString(KEY_VIDEO_STATE_BEFORE_REFRESH_DATA, stateName);
        outState.putInt(KEY_CURRENT_INDEX, getCurrentIndex());
        outState.putLong(KEY_CURRENT_ID, getCurrentId());
        outState.putInt(KEY_PHONE_ROTATION, phoneRotation);
        outState.putBoolean(KEY_PLAYING_WITH_3RD, playingWith3rd);
        outState.putBoolean(KEY_RETURN_FROM_OTHER_PLAYER, returnFromOtherPlayer);
        outState.putBoolean(KEY_CANNOT_OPEN, cannotOpen);
        outState.putBoolean(KEY_IS_VIEW_LOCKED, isViewLocked);
        outState.putBundle(KEY_EXTRA_BUNDLE, extraBundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (videoPlayManager != null) {
            PlayerContract.PlayerView controllerListener = videoPlayManager.playerView;
            VideoControlsController controller = (VideoControlsController) controllerListener;
            controller.bottomBar.updateViews();
            PlaylistPopupView playlistView = controller.playlistPopup;
            if (playlistView != null) {
                playlistView.updateRepeatIcon();
            }
            controller.bottomBar.updateViews();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any floating window held from an earlier hand-off is released before this screen builds
        // its own player.
        FloatingWindowView floatingWindow = FloatingWindowHolder.floatingWindow;
        if (floatingWindow != null) {
            floatingWindow.release();
        }
        FragmentActivity fragmentHost = getActivity();
        if(fragmentHost == null){
            return;
        }

        // The guide starts at most once while the preference is kept, because the shown flag is
        // written right after starting it, not when it closes.
        if (!skipGuide) {
            Context context = getContext();
            String prefsName = "th_video_player_config";
            int mode = 0;
            boolean hasShown = false;
            SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, mode);
            if (sharedPreferences != null)
                hasShown = sharedPreferences.getBoolean("has_shown_video_guide", false);

            if (!hasShown) {
                Intent guideIntent = new Intent(getContext(), GuideActivity.class);
                startActivity(guideIntent);
                Context eventProperties = getContext();
                SharedPreferences sharedPref = eventProperties.getSharedPreferences(prefsName, mode);
                SharedPreferences.Editor editor = null;
                if (sharedPref != null){
                    editor=sharedPref.edit();
                }
                if (editor != null) {
                    editor.putBoolean("has_shown_video_guide", true);
                    editor.apply();
                }
            }
        }

        Window window = fragmentHost.getWindow();
        AppUtils.setStatusBarColor(window, ContextCompat.getColor(requireContext(), R.color.bg_title_bar));

        int i = ContextCompat.getColor(requireContext(), R.color.bg_black_transparent);
        window.setNavigationBarColor(i);

        // Cutout handling exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            WindowJobCompat.allowCutoutAlways(layoutParams);
            window.setAttributes(layoutParams);
        }

        // With the secure argument, FLAG_SECURE keeps this window out of screenshots and
        // non-secure displays.
        if (isSecure) {
            i = WindowManager.LayoutParams.FLAG_SECURE;
            window.setFlags(i, i);
        }

        // Created on the thread running onViewCreated, the main thread, so its posts run on the UI
        // thread.
        handler = new Handler();

        final FragmentActivity hostActivity1 = fragmentHost;
        int NUM_90 = 90;
        int NUM_4 = 4;
        int NUM_15 = 15;
        int SENSOR_CLOCKWISE = 1;
        // Maps sensor degrees to quadrants and requests a matching orientation when auto-rotate is
        // on and the view is not locked.
        this.orientationListener = new OrientationEventListener(this.getContext()) {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public final void onOrientationChanged(int orientation) {
                VideoViewFragment fragmentHost = VideoViewFragment.this;
                boolean viewLocked = fragmentHost.isViewLocked;
                if (viewLocked) {
                    return;
                }
                // Readings under 15 are ignored, which also drops ORIENTATION_UNKNOWN, reported as
                // -1; so readings from 0 to 14 keep the previous quadrant.
                int sensorOrientation = Math.abs(orientation);
                int waitOrientationRangeThreshold = NUM_15;
                if (sensorOrientation < waitOrientationRangeThreshold) {
                    return;
                }

                // Adding 45 rounds to the nearest quarter turn and the modulo folds a full turn
                // back to 0: 100 gives 145 / 90 = 1, 260 gives 3, and 350 gives 395 / 90 = 4,
                // which becomes 0.
                int newOrientation = (orientation + 45) / NUM_90 % NUM_4;
                if (fragmentHost.phoneRotation == newOrientation) {
                    return;
                }
                Configuration config = fragmentHost.getResources().getConfiguration();
                int configurationOrientation = config.orientation;
                Activity hostActivity = hostActivity1;
                int currentHostActivityOrientation = hostActivity.getRequestedOrientation();
                Context requireContext = fragmentHost.requireContext();
                ContentResolver contentResolver = requireContext.getContentResolver();
                String key = "accelerometer_rotation";
                int systemRotateSetting = 0;
                // accelerometer_rotation is the system auto-rotate setting, where 1 means on; 0 is
                // used when it is unset. user_rotation is read only for the log.
                int rotationLockSetting = Settings.System.getInt(contentResolver, key, systemRotateSetting);
                Context requireContext2 = fragmentHost.requireContext();
                ContentResolver contentResolver2 = requireContext2.getContentResolver();
                String userRotationKey = "user_rotation";
                int userRotation = Settings.System.getInt(contentResolver2, userRotationKey, systemRotateSetting);

                Logger2 LOG = VideoViewFragment.LOG;
                StringBuilder sb = new StringBuilder();
                String labelOld = "old phone rotation:";
                sb.append(labelOld);
                int oldRotation = fragmentHost.phoneRotation;
                sb.append(oldRotation);
                String labelNew = ", new phone rotation:";
                sb.append(labelNew);
                sb.append(newOrientation);
                String labelRequest = ", request orientation:";
                sb.append(labelRequest);
                sb.append(currentHostActivityOrientation);
                String labelActivity = ", activity orientation:";
                sb.append(labelActivity);
                sb.append(configurationOrientation);
                String labelSystem = ", system rotate setting:";
                sb.append(labelSystem);
                sb.append(rotationLockSetting);
                String labelUser = ", user rotate setting:";
                sb.append(labelUser);
                sb.append(userRotation);
                LOG.debug(sb.toString());
                // Stored before the auto-rotate check, so readings taken while auto-rotate is off
                // still update it.
                fragmentHost.phoneRotation = newOrientation;

                // Rotation is disabled, do not perform screen rotation
                if (rotationLockSetting != SENSOR_CLOCKWISE) return;

                // Quadrant 1 requests reverse landscape, 3 sensor landscape, and 0 or 2 sensor
                // portrait.
                if (newOrientation == SENSOR_CLOCKWISE) {
                    LOG.debug("Changed to landscape");
                    hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (newOrientation == 3) {
                    hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    LOG.debug("Changed to portrait");
                    hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            }
        };

        orientationListener.enable();

        boolean enabled = true;
        // Back first hides a visible guide view. Otherwise, when the manager has pending state,
        // work is posted to it after 200 ms instead of leaving; with no pending state the activity
        // finishes, or the exit animation runs on exitAnimView when one is set.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(enabled) {
            @Override
            public final void handleOnBackPressed() {
                VideoViewFragment videoViewFragment = VideoViewFragment.this;
                if(videoPlayManager == null
                        || ((VideoControlsController)videoPlayManager.playerView).emptyView.getVisibility()!= View.VISIBLE){
                    if (videoPlayManager == null || !videoPlayManager.hasPendingState) {
                        if (videoViewFragment.exitAnimView == null) {
                            hostActivity1.finish();
                        } else if (videoViewFragment.exitAnimView != null) {
                            Context requireContext = videoViewFragment.requireContext();
                            int resId = R.anim.exit;
                            Animation exitAnim = AnimationUtils.loadAnimation(requireContext, resId);
                            Animation.AnimationListener listener = new ViewRemovingAnimationListener(videoViewFragment);
                            exitAnim.setAnimationListener(listener);
                            videoViewFragment.exitAnimView.startAnimation(exitAnim);
                        }
                    } else {
                        Handler handler = new Handler();
                        handler.postDelayed(new DispatchRunnable2(videoPlayManager, 22), 200L);
                    }
                }
                else{
                    ((VideoControlsController) videoPlayManager.playerView).hideGuide();
                }
            }
        };

        // Bound to the view lifecycle owner, so the callback is removed when the view is
        // destroyed.
        fragmentHost.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);

        // Registered before the playlist loads so a capture during playback can ask for
        // permission; onDestroyView unregisters it.
        RuntimePermissionHelper permissionHelper = new RuntimePermissionHelper(getContext(), R.string.write_permission_activity_title);
        progressDialog = permissionHelper;
        permissionHelper.registerReceiver();
        // Startup state built from the intent extras, the saved extra bundle and the restored or
        // argument index, with enabled set so an empty playlist finishes the activity.
        PlayerState startupState = new PlayerState();
        startupState.extras = intentExtrasBundle;
        startupState.sessionExtras = extraBundle;
        startupState.index = initialVideoIndex;
        startupState.enabled = true;
        loadIntentData(startupState);
    }

    /**
     * Saves a frame as a JPEG. Above API 29 it writes without asking; up to API 29 it needs
     * WRITE_EXTERNAL_STORAGE, and when that is missing it keeps the bitmap in pendingCapture,
     * starts a request and calls onStoragePermissionNeeded.
     */
    public void saveVideoCapture(Bitmap bitmap) {
        if (bitmap == null) {
            LOG.error("saveVideoCapture: bitmap is null", null);
            return;
        }

        if (Build.VERSION.SDK_INT > 29) {
            saveCaptureToFile(bitmap);
            return;
        }

        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";

        if (!progressDialog.checkAllGranted(new String[]{permission})) {
            pendingCapture = bitmap;
            progressDialog.requestPermissions(new String[]{permission}, new DispatchingCallback(this, 15), true, false);
            onStoragePermissionNeeded();
        } else {
            saveCaptureToFile(bitmap);
        }
    }

    public final void saveCaptureToFile(Bitmap bitmap) {
        // Names are video_capture_ plus the local time to the second and .jpg, so two captures
        // within the same second get the same name.
        long now = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss", Locale.getDefault());
        String dateStr = dateFormat.format(new Date(now));

        String fileName = "video_capture_" + dateStr + ".jpg";
        String picturesDir = Environment.DIRECTORY_PICTURES;
        // The public pictures directory is created when it does not exist yet.
        File dcimDir = Environment.getExternalStoragePublicDirectory(picturesDir);
        if (!dcimDir.exists()) {
            dcimDir.mkdirs();
        }
        File outputFile = new File(dcimDir, fileName);
        // TaskRunnable4 receives the file, bitmap and name and runs on a new thread, off the UI
        // thread.
        Thread thread = new Thread(new TaskRunnable4(this, outputFile, bitmap, fileName, 5));
        thread.start();
    }

    /**
     * Opens a URI in another app's viewer with a resolved MIME type and read permission, launched
     * for result so onActivityResult can resume playback here.
     */
    public final void openWithExternalPlayer(Uri uri) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Context context = getContext();
        String mimeType;
        if (uri == null) {
            mimeType = null;
        } else {
            ContentResolver contentResolver = context.getContentResolver();
            try {
                mimeType = contentResolver.getType(uri);
            } catch (IllegalStateException e) {
                MimeTypes.LOG.error(null, e);
                mimeType = null;
            }
            if (TextUtils.isEmpty(mimeType) || mimeType.equals("*/*")) {
                String uriString = uri.toString();
                if (uriString.startsWith("file://")) {
                    mimeType = FileUtils.getMimeType(Uri.decode(uriString.substring(7)));
                }
            }
            if (mimeType == null) {
                mimeType = "*/*";
            }
        }
        if (TextUtils.isEmpty(mimeType) || mimeType.equals("*/*")) {
            mimeType = "video/*";
        }

        // Non-asset file URIs are replaced by the URI AppUtils.getFileUri returns for the file;
        // asset URIs pass unchanged.
        if (uri.toString().startsWith("file://")) {
            if (!uri.toString().startsWith("file:///android_asset/")) {
                String path = Uri.decode(uri.toString().substring(7));
                File file = new File(path);
                uri = AppUtils.getFileUri(getContext(), file);
            }
        }
        intent.setDataAndType(uri, mimeType);
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the URI.
        intent.addFlags(1);
        try {
            // playingWith3rd is set only after a successful launch; when no app can handle the
            // intent, a toast is shown and the flag stays as it was.
            startActivityForResult(intent, REQUEST_CAPTURE);
            playingWith3rd = true;
        } catch (ActivityNotFoundException | SecurityException e) {
            LOG.error(null, e);
            Toast.makeText(getContext(), R.string.cannot_open, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adapter showing one row per string pair, first as title and second as value, with a view
     * holder stored in each row's tag.
     */
    public static final class PairListAdapter extends BaseAdapter {

        public final LayoutInflater inflater;
        public final int itemLayoutId;
        public final List<Pair<String, String>> items;

        public PairListAdapter(Context context, ArrayList<Pair<String, String>> list) {
            items = list;
            itemLayoutId = R.layout.item_grid_pair;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final long getItemId(int position) {
            return 0L;
        }

        @Override
        public final int getCount() {
            List<Pair<String, String>> list = items;
            if(list == null){
                return 0;
            }

            return list.size();
        }

        @Override
        public final Object getItem(int position) {
            List<Pair<String, String>> list = items;
            if(list == null){
                return null;
            }

            return list.get(position);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(itemLayoutId, null);
                viewHolder = new ViewHolder();
                int titleViewId = R.id.title;
                viewHolder.titleView = convertView.findViewById(titleViewId);
                int valueViewId = R.id.value;
                viewHolder.subtitleView = convertView.findViewById(valueViewId);
                convertView.setTag(viewHolder);
            }
            Pair pair = items.get(position);
            TextView titleView = viewHolder.titleView;
            titleView.setText((CharSequence) pair.first);
            TextView subTitleView = viewHolder.subtitleView;
            subTitleView.setText((CharSequence) pair.second);

            return convertView;
        }

        /**
         * Caches a row's title and value views so they are not looked up again on reuse.
         */
        public static final class ViewHolder{
            public TextView titleView;
            public TextView subtitleView;

        }
    }

}
