/*
 * Runs a full-screen video player inside a fragment. It reads a list of URI entries and option
 * flags from its arguments and restores playback state after recreation. It then builds a
 * CastPlayPresenter wired to a local player, a cast player and a FullScreenVideoWidgetController,
 * and starts playback at the requested index. Lifecycle callbacks pause and resume that presenter,
 * a sensor listener sets the requested screen orientation, and the back button closes ads, leaves
 * casting or finishes the activity. The inner PlayerCallbackImpl turns player events into window
 * brightness, orientation, toasts, saved settings and subclass hooks; the fragment can also hand
 * the video to an external app or a floating window. onCreateView must fill the fields that
 * onViewCreated reads, and bindVideoData must build mVideoPlayManager before playVideoAt has any
 * effect.
 */
package app.player.ui;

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
import android.content.res.Resources;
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
import android.view.Surface;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.analytics.EventTracker;
import app.dispatch4.TaskRunnable4;
import app.cast.CastController;
import app.download.ui.ViewClickDispatcher;
import app.fetcher.VideoViewFetcher;
import app.floating.FloatingWindowConfig;
import app.floating.controls.FloatingWindowHolder;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.mvp.MvpFragment;
import app.permission.PermissionRequester;
import app.playback.PlaybackArguments;
import app.prefs.RepeatModeProvider;
import app.mvp2.Presenter;
import app.ui.callbacks2.ConfirmDialogClickListener;
import app.callback2.ListenerAdapter;
import app.file2.FileUtils;
import app.io.IoUtils;
import app.util.MimeTypeUtils;
import app.util.ObjectCache;
import app.util.SystemUtils;
import app.video.BasePlaybackListener;
import app.video.CastVideoPlayer;
import app.video.MediaCursor;
import app.player.PlayerError;
import app.video.PlayOrder;
import app.player.PlayState;
import app.video.RemoteVideoPlayer;
import app.video.RepeatMode;
import app.video.UriMediaCursor;
import app.video.VideoPlayer;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.PlaySpeedPopupView;
import com.welvelix.thvideoplayer.activity.PlaylistPopupView;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.welvelix.thvideoplayer.activity.VideoCoverView;
import com.welvelix.thvideoplayer.activity.VideoRemotePlayView;
import com.welvelix.thvideoplayer.activity.Guide.GuideActivity;
import com.welvelix.thvideoplayer.common.UriData;
import com.welvelix.thvideoplayer.floating.FloatingWindowView;

import io.bidmachine.h3_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

/**
 * The type parameter P only goes to MvpFragment. Playback runs through the CastPlayPresenter in
 * mVideoPlayManager, which exists only after bindVideoData has run with a non-empty cursor while
 * an activity is attached.
 */
public class VideoViewFragment<P extends Presenter> extends MvpFragment<P> {
    public static final Logger2 LOG = new Logger2("ThVideoViewFragment");
    /**
     * One SharedPreferences file holds the guide flag, the play speed read in bindVideoData and
     * the repeat mode written in onRepeatModeChanged.
     */
    private static final String TH_VIDEO_PLAYER_CONFIG = "th_video_player_config";
    /**
     * Written as true right after the guide activity is launched, so later openings skip the guide
     * whether or not the user finished it.
     */
    private static final String KEY_HAS_SHOWN_GUIDE = "has_shown_video_guide";
    /**
     * ObjectCache key for the PlayOrder. showFloatingWindow stores it here, and bindVideoData
     * takes it back so the playback order outlives the hand-off.
     */
    private static final String PLAYING_INDEX_MANAGER = "playing_index_manager";
    /**
     * onActivityResult matches this code to tell a return from openWithThirdPartyPlayer apart from
     * other results.
     */
    private static final int REQUEST_CODE_PLAY_VIDEO_WITH_EXTERNAL_PLAYER = 1002;

    /**
     * The following keys are written in onSaveInstanceState and read back in onCreateView. Their
     * string values are stored inside saved state, so changing one loses the value saved under the
     * old string.
     */
    private static final String KEY_CURRENT_INDEX = "current_index";
    private static final String KEY_CURRENT_ID = "current_id";
    private static final String KEY_VIDEO_STATE_BEFORE_REFRESH_DATA = "video_state_before_refresh_data";
    private static final String KEY_PHONE_ROTATION = "phone_rotation";
    private static final String KEY_IS_LOCK = "is_view_locked";
    private static final String KEY_EXTRA_BUNDLE = "extra_bundle";
    private static final String KEY_LOAD_INITIAL_DATA_FAILED = "cannot_open";
    private static final String KEY_PLAYING_WITH_THIRD_PARTY_PLAYER = "playing_with_3rd";
    private static final String KEY_RETURN_FROM_OTHER_PLAYER = "return_from_other_player";

    public PermissionRequester permissionRequester;
    public FullScreenVideoWidgetController widgetController;
    public ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Null until bindVideoData builds it, and bindVideoData builds it only with a non-empty cursor
     * and an attached activity. Every caller checks for null before using it.
     */
    public CastPlayPresenter mVideoPlayManager;
    /**
     * The "open with" title-bar button. onIndexChanged shows it only for URIs outside the app's
     * assets.
     */
    public TitleBar.TitleButton menuItem;
    /**
     * The play state to restore after recreation; a missing or empty saved value becomes
     * PlayState.Unknown. onPausedChanged uses it once: it pauses again if the state was Pause,
     * then sets the field to null.
     */
    public PlayState refreshState;
    public TitleBar titleBar;
    public FrameLayout bottomContainer;
    public View rootView;
    public ViewGroup maskView;
    public OrientationEventListener orientationListener;
    public Handler handler;
    /**
     * The PlayOrder used as the presenter's playlist. It is either taken from ObjectCache or built
     * from the stored repeat mode.
     */
    public PlayOrder playingIndexManager;
    /**
     * UriData entries from the fragment arguments. A single argument_key_uri_data entry is wrapped
     * into a one-element list.
     */
    public ArrayList uriDataList;
    /**
     * Holds the captured frame while the storage permission request is pending.
     */
    public Bitmap captureBitmap = null;
    /**
     * The last quarter-turn rotation (0 to 3) seen by the orientation listener. It starts at
     * ORIENTATION_UNKNOWN (-1), so the first valid reading always counts as a change.
     */
    public int mPhoneRotation = OrientationEventListener.ORIENTATION_UNKNOWN;
    public Bundle intentExtrasBundle = null;
    public Bundle extraBundle = null;
    /**
     * Set only after an external player has actually been launched. onActivityResult clears it
     * again.
     */
    public boolean playingWith3rdPlayer = false;
    /**
     * Set when the external player returns. The next play error is then swallowed once, and
     * onPausedChanged also clears the flag when playback reports in.
     */
    public boolean returnFromOtherPlayer = false;
    /**
     * Set by onVideoPlayError and kept across recreation.
     */
    public boolean cannotOpen = false;
    /**
     * Starts at -1 when the argument is missing and is replaced by the saved current index after
     * recreation. loadPlaybackArguments raises negative values to 0.
     */
    public int initialVideoIndex = -1;
    public boolean isSecure = false;
    public boolean useExoPlayer = false;
    /**
     * While true, the orientation listener ignores the sensor.
     */
    public boolean isViewLocked = false;
    public boolean hidePlaylist = false;
    public boolean skipGuide = false;
    public boolean showControllerWhenOpen = false;
    public boolean showCastDetectionWhenOpen = false;

    // Hooks for subclasses.
    public void onCaptureStoragePermissionDenied() {
    }

    /**
     * Called from PlayerCallbackImpl.onProgress on every progress event, so it can fire many times
     * during one playback.
     */
    public void onPlaybackStarted() {
    }

    /**
     * Called from PlayerCallbackImpl.onSeek.
     */
    public void onPlaybackPaused() {
    }

    /**
     * Called at the end of PlayerCallbackImpl.onIndexChanged, after the "open with" button has
     * been updated.
     */
    public void onVideoIndexChanged(int newIndex) {
    }

    /**
     * Called from PlayerCallbackImpl.onVideoSizeChanged. The width and height are not passed on.
     */
    public void onVideoSizeChanged() {
    }

    /**
     * Runs from onResume. It resumes only when the presenter is paused and its pausedByUser flag
     * is false, so a pause the user chose stays in place.
     */
    public final void resumeVideo() {
        if (mVideoPlayManager != null) {
            if (mVideoPlayManager.playState == PlayState.Pause && !mVideoPlayManager.pausedByUser) {
                mVideoPlayManager.resume(false, false);
            }
        }
    }

    /**
     * Creates the "open with" and detail buttons and keeps the first in menuItem so onIndexChanged
     * can toggle it. bindVideoData appends the returned list to the title bar after starting
     * playback.
     */
    public List<TitleBar.TitleButton> createTitleBarMenuItems() {
        final ArrayList<TitleBar.TitleButton> items = new ArrayList<>();
        menuItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_open_with),
                new TitleBar.TextRes(R.string.open_with),
                new io.bidmachine.ads.networks.gam.f_2(this, 2));
        items.add(menuItem);
        items.add(new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_detail_info),
                new TitleBar.TextRes(R.string.detail),
                new ListenerAdapter(this, 21)));
        return items;
    }

    /**
     * Finishes the activity if there are no intent extras or no URI entries. On the first call it
     * builds the presenter through bindVideoData with a new UriMediaCursor. Later calls reuse the
     * presenter's cursor, swap in uriDataList and play at the index. For example, index -1 is
     * played as 0.
     */
    public void loadPlaybackArguments(@NonNull PlaybackArguments arguments) {
        Bundle intentExtrasBundle = arguments.intentExtras;
        if (intentExtrasBundle == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            LOG.info("No intentExtrasBundle set");
            return;
        }

        // uriDataList was filled from the arguments in onCreateView, not from the
        // PlaybackArguments object.
        if (uriDataList == null || uriDataList.isEmpty()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }

            LOG.info("No ARGUMENT_KEY_URI_DATA_LIST or ARGUMENT_KEY_URI_DATA set");
            return;
        }

        int index = arguments.index;
        if (index < 0) {
            index = 0;
        }
        // A missing presenter and a presenter without an adapter are treated the same: both mean
        // the player still has to be built.
        if ((mVideoPlayManager == null ? null : mVideoPlayManager.adapter) == null) {
            UriMediaCursor cursor = new UriMediaCursor(uriDataList);
            bindVideoData(cursor, extraBundle, index);
        } else {
            // The cast relies on the installed adapter being the UriMediaCursor that the branch
            // above creates.
            UriMediaCursor cursor = mVideoPlayManager == null ? null : (UriMediaCursor) mVideoPlayManager.adapter;
            cursor.uriList = uriDataList;
            playVideoAt(index);
        }
    }

    public final void openWithThirdPartyPlayer(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Context context = getContext();
        String mimeType;
        if (uri == null) {
            mimeType = null;
        } else {
            ContentResolver contentResolver = context.getContentResolver();
            try {
                // getType may throw IllegalStateException. The exception is logged and the type is
                // treated as unknown.
                mimeType = contentResolver.getType(uri);
            } catch (IllegalStateException e) {
                MimeTypeUtils.LOG.error(null, e);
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
        if (uri.toString().startsWith("file://") && !uri.toString().startsWith("file:///android_asset/")) {
            String path = Uri.decode(uri.toString().substring(7));
            File file = new File(path);
            uri = SystemUtils.getFileUri(getContext(), file);
        }
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CODE_PLAY_VIDEO_WITH_EXTERNAL_PLAYER);
            // The flag is set only after the launch call returns without an exception.
            playingWith3rdPlayer = true;
        } catch (ActivityNotFoundException | SecurityException e) {
            LOG.error(null, e);
            Toast.makeText(getContext(), R.string.failed_to_play_the_video, Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole activity window while this fragment exists. The result
        // launcher is registered here because AndroidX requires registration during creation,
        // before the fragment is started.
        super.onCreate(savedInstanceState);

        final Window window = requireActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new h3_2(this));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Argument values are read first. Saved state read below then overrides initialVideoIndex
        // and restores the other flags.
        Bundle bundle = getArguments();
        if (bundle != null) {
            uriDataList = bundle.getParcelableArrayList("argument_key_uri_data_list");
            if (uriDataList == null || uriDataList.isEmpty()) {
                UriData uriData = bundle.getParcelable("argument_key_uri_data");
                if (uriData != null) {
                    uriDataList = new ArrayList<>(Collections.singletonList(uriData));
                }
            }
            isSecure = bundle.getBoolean("argument_key_is_secure");
            useExoPlayer = bundle.getBoolean("argument_use_exo_player");
            hidePlaylist = bundle.getBoolean("argument_key_hide_playlist");
            skipGuide = bundle.getBoolean("argument_key_skip_guide");
            showControllerWhenOpen = bundle.getBoolean("argument_show_controller_when_open");
            showCastDetectionWhenOpen = bundle.getBoolean("argument_show_cast_detection_when_open");
            initialVideoIndex = bundle.getInt("argument_key_initial_video_index", -1);
            bundle.getLong("argument_key_current_id", -1);
            intentExtrasBundle = bundle.getBundle("argument_intent_extras_bundle");
        }

        if (savedInstanceState != null) {
            String tempStr4RefreshState = savedInstanceState.getString(KEY_VIDEO_STATE_BEFORE_REFRESH_DATA, "");
            // PlayState.valueOf accepts only enum names. The string always comes from
            // refreshState.name() in onSaveInstanceState, or is empty.
            refreshState = TextUtils.isEmpty(tempStr4RefreshState) ? PlayState.Unknown : PlayState.valueOf(tempStr4RefreshState);
            mPhoneRotation = savedInstanceState.getInt(KEY_PHONE_ROTATION);
            initialVideoIndex = savedInstanceState.getInt(KEY_CURRENT_INDEX);
            savedInstanceState.getLong(KEY_CURRENT_ID);
            playingWith3rdPlayer = savedInstanceState.getBoolean(KEY_PLAYING_WITH_THIRD_PARTY_PLAYER);
            returnFromOtherPlayer = savedInstanceState.getBoolean(KEY_RETURN_FROM_OTHER_PLAYER);
            cannotOpen = savedInstanceState.getBoolean(KEY_LOAD_INITIAL_DATA_FAILED);
            isViewLocked = savedInstanceState.getBoolean(KEY_IS_LOCK);
            extraBundle = savedInstanceState.getBundle(KEY_EXTRA_BUNDLE);
        }

        // The view is inflated with attachToRoot false, because the fragment manager attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.th_fragment_video_view, container, false);
        titleBar = rootView.findViewById(R.id.title_bar);
        bottomContainer = rootView.findViewById(R.id.bottom_container);

        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Setup order matters. It releases any floating window, shows the guide once, applies the
        // secure flag, starts the orientation listener and adds the back handler. Only after that
        // does it load the playback arguments, which builds the player.
        super.onViewCreated(view, savedInstanceState);

        // 销毁悬浮窗
        FloatingWindowView floatingView = FloatingWindowHolder.floatingWindow;
        if (floatingView != null) {
            floatingView.release();
        }

        final FragmentActivity activity1 = getActivity();
        // Without an activity nothing else is set up, including the player.
        if (activity1 == null) {
            return;
        }
        if (!skipGuide) {
            SharedPreferences sp = getContext().getSharedPreferences(TH_VIDEO_PLAYER_CONFIG, Context.MODE_PRIVATE);
            boolean shownGuide = sp == null ? false : sp.getBoolean(KEY_HAS_SHOWN_GUIDE, false);
            if (!shownGuide) {
                startActivity(new Intent(getContext(), GuideActivity.class));
                sp = getContext().getSharedPreferences(TH_VIDEO_PLAYER_CONFIG, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                if (editor != null) {
                    editor.putBoolean(KEY_HAS_SHOWN_GUIDE, true);
                    editor.apply();
                }
            }
        }

        // FLAG_SECURE blocks screenshots and display on non-secure screens for the whole activity
        // window.
        if (isSecure) {
            activity1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Handler() binds to the calling thread's looper, which here is the main thread.
        handler = new Handler();
        // If a previous view left a listener running, it is disabled first so only one listener
        // drives rotation.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        orientationListener = new OrientationEventListener(getContext()) {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onOrientationChanged(int orientation) {
                if (isViewLocked) {
                    return;
                }
                //Ignore the orientation that is very closed to the portrait mode.
                if (Math.abs(orientation) < 15) {
                    return;
                }
                // Rounds the angle to the nearest quarter turn. For example, 100 gives 145/90 = 1;
                // 300 gives 345/90 = 3; 350 gives 395/90 = 4, which %4 turns into 0.
                int rotation = ((orientation + 45) / 90) % 4;
                if (mPhoneRotation != rotation) {
                    int currentOrientation = getResources().getConfiguration().orientation;
                    int activityOrientation = activity1.getRequestedOrientation();
                    int systemRotateSetting = Settings.System.getInt(requireContext().getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION, 0);
                    int userRotateSetting = Settings.System.getInt(requireContext().getContentResolver(),
                            Settings.System.USER_ROTATION, 0);
                    LOG.info("old phone rotation:" + mPhoneRotation
                            + ", new phone rotation:" + rotation
                            + ", request orientation:" + activityOrientation
                            + ", activity orientation:" + currentOrientation
                            + ", system rotate setting:" + systemRotateSetting
                            + ", user rotate setting:" + userRotateSetting);
                    // The new rotation is recorded even when auto-rotate is off, so turning the
                    // setting on later does not replay an old change.
                    mPhoneRotation = rotation;
                    // The requested orientation changes only when the system auto-rotate setting
                    // is on (ACCELEROMETER_ROTATION equals 1).
                    if (systemRotateSetting == 1) {
                        // Rotation 1 requests reverse landscape, rotation 3 requests sensor
                        // landscape, and 0 or 2 request sensor portrait.
                        if (rotation == Surface.ROTATION_90) {
                            LOG.info("Changed to landscape");
                            activity1.setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        } else if (rotation == Surface.ROTATION_270) {
                            activity1.setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        } else {
                            LOG.info("Changed to portrait");
                            activity1.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        }
                    }
                }
            }
        };
        orientationListener.enable();
        // Registering with the view lifecycle owner removes the callback when the view is
        // destroyed, so a recreated view never has two handlers.
        activity1.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // Checks run in order. A visible ad container is hidden first. If casting,
                        // a task is posted with a 200 ms delay. Either case consumes the back
                        // press.
                        CastPlayPresenter mgr = mVideoPlayManager;
                        if (mgr != null) {
                            if (((FullScreenVideoWidgetController) mgr.view).adContainer.getVisibility() == View.VISIBLE) {
                                ((FullScreenVideoWidgetController) mgr.view).hideAdViews();
                                return;
                            }
                            if (mgr.isCasting) {
                                new Handler().postDelayed(new app.dispatch4.DispatchRunnable2(mgr, 22), 200L);
                                return;
                            }
                        }

                        // If a mask view exists, it fades out and FadeOutAnimationListener handles
                        // what comes next. Otherwise the activity finishes directly.
                        if (maskView != null) {
                            if (maskView == null) {
                                return;
                            }
                            Animation fadeOut = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out);
                            fadeOut.setAnimationListener(new FadeOutAnimationListener(VideoViewFragment.this));
                            maskView.startAnimation(fadeOut);
                        } else {
                            activity1.finish();
                        }
                    }
                });

        // The requester is set up here for screenshot storage permission. Its result receiver is
        // registered before saveVideoCapture can issue a request.
        permissionRequester = new PermissionRequester(getContext(), R.string.video_screenshot);
        permissionRequester.registerResultReceiver();

        // Built from fields filled in onCreateView, so a restored index takes precedence over the
        // argument index.
        PlaybackArguments arguments = new PlaybackArguments();
        arguments.intentExtras = intentExtrasBundle;
        arguments.extras = extraBundle;
        arguments.index = initialVideoIndex;
        loadPlaybackArguments(arguments);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Refreshes the bottom bar and the playlist popup's repeat icon each time the fragment
        // starts. Before the presenter exists, it does nothing.
        final CastPlayPresenter mgr = mVideoPlayManager;
        if (mgr != null) {
            FullScreenVideoWidgetController fullScreenVideoWidgetController = (FullScreenVideoWidgetController) mgr.view;
            fullScreenVideoWidgetController.bottomBar.updateViews();
            PlaylistPopupView viewPlaylistPopupView = fullScreenVideoWidgetController.playlistPopupView;
            if (viewPlaylistPopupView != null) {
                viewPlaylistPopupView.updateRepeatIcon();
            }
            fullScreenVideoWidgetController.bottomBar.updateViews();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Open popups are shown again with their current selection so they lay out for the new
        // configuration. The player view's transform is then reset.
        FullScreenVideoWidgetController widgetController = this.widgetController;
        if (widgetController != null) {
            VideoBottomBarView bottomBar = widgetController.bottomBar;
            PlaySpeedPopupView playSpeedPopupView = widgetController.playSpeedPopupView;
            // The speed list is shown again only while its popup is showing. The playlist popup is
            // shown again whenever it exists.
            if (playSpeedPopupView != null && playSpeedPopupView.showing) {
                playSpeedPopupView.showSpeedList(playSpeedPopupView.selectedIndex,
                        playSpeedPopupView.speedList);
            }
            PlaylistPopupView viewPlaylistPopupView = widgetController.playlistPopupView;
            if (viewPlaylistPopupView != null) {
                viewPlaylistPopupView.showPlaylist(
                        viewPlaylistPopupView.playlistAdapter.mediaSource,
                        viewPlaylistPopupView.playlistAdapter.selectedIndex,
                        viewPlaylistPopupView.repeatMode);
            }

            if (bottomBar != null) {
                bottomBar.updateViews();
            }
            VideoRemotePlayView remotePlayView = widgetController.remotePlayView;
            if (remotePlayView != null) {
                remotePlayView.updateLayoutForOrientation();
            }
            VideoCoverView videoCoverView = widgetController.coverView;
            View viewPlayerView = widgetController.getPlayerView();
            // Snaps the view back to its layout left and top with unit scale around a zero pivot.
            // It then moves the pivot to the centre for later scaling. Cast detection, cover
            // offsets and fullscreen state are reset, and the bottom bar is re-anchored to the
            // player view.
            if (viewPlayerView != null) {
                viewPlayerView.setX(viewPlayerView.getLeft());
                viewPlayerView.setY(viewPlayerView.getTop());
                viewPlayerView.setPivotX(0f);
                viewPlayerView.setPivotY(0f);
                viewPlayerView.setScaleX(1f);
                viewPlayerView.setScaleY(1f);
                viewPlayerView.setPivotX(viewPlayerView.getWidth() / 2.0F);
                viewPlayerView.setPivotY(viewPlayerView.getHeight() / 2.0F);
                viewPlayerView.setScaleX(1f);
                viewPlayerView.setScaleY(1f);
                widgetController.isCastDetecting = false;
                videoCoverView.setMSetPivot(false);
                videoCoverView.offsetX = 0;
                videoCoverView.offsetY = 0;
                widgetController.isFullscreen = false;
                bottomBar.setAnchorView(viewPlayerView);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses local playback whenever the fragment leaves the resumed state.
        pauseVideo();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes only a pause that the user did not choose; see resumeVideo.
        resumeVideo();
    }

    @Override
    public final void onDestroy() {
        // Releases the presenter and stops the sensor listener. The floating-window hand-off
        // finishes the activity and so also reaches this point.
        super.onDestroy();
        if (mVideoPlayManager != null) {
            mVideoPlayManager.release();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LOG.info("fragment destroyed");
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Each value written here matches a read in onCreateView. A null refreshState is stored as
        // an empty string and restored as PlayState.Unknown.
        super.onSaveInstanceState(outState);
        String tempStr4RefreshState = refreshState == null ? "" : refreshState.name();
        outState.putString(KEY_VIDEO_STATE_BEFORE_REFRESH_DATA, tempStr4RefreshState);
        // Saved as -1 when no presenter exists yet.
        outState.putInt(KEY_CURRENT_INDEX, getCurrentIndex());
        outState.putLong(KEY_CURRENT_ID, getCurrentId());
        outState.putInt(KEY_PHONE_ROTATION, mPhoneRotation);
        outState.putBoolean(KEY_PLAYING_WITH_THIRD_PARTY_PLAYER, playingWith3rdPlayer);
        outState.putBoolean(KEY_RETURN_FROM_OTHER_PLAYER, returnFromOtherPlayer);
        outState.putBoolean(KEY_LOAD_INITIAL_DATA_FAILED, cannotOpen);
        outState.putBoolean(KEY_IS_LOCK, isViewLocked);
        outState.putBundle(KEY_EXTRA_BUNDLE, extraBundle);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from the external player, returnFromOtherPlayer is set so the next play error
        // is swallowed, and the current index is played again.
        if (requestCode == REQUEST_CODE_PLAY_VIDEO_WITH_EXTERNAL_PLAYER) {
            returnFromOtherPlayer = true;
            if (mVideoPlayManager != null) {
                playVideoAt(mVideoPlayManager.getCurrentVideoIndex());
            }
            playingWith3rdPlayer = false;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows title in the player's title bar; nothing happens before the player controls exist.
     */
    public final void setVideoTitle(String title) {
        FullScreenVideoWidgetController controller = widgetController;
        if (controller != null) {
            controller.titleBar.setTitle(title);
        }
    }

    /**
     * Does nothing until bindVideoData has built the presenter. Otherwise the presenter plays the
     * given index.
     */
    public final void playVideoAt(int videoIndex) {
        LOG.info("==> playVideo, videoIndex: " + videoIndex);
        if (mVideoPlayManager == null) {
            return;
        }

        mVideoPlayManager.playVideoAtIndex(videoIndex);
    }

    public final void pauseVideo() {
        Activity activity = getActivity();
        // Skips the pause when the activity is gone or already destroyed.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // Only local playback is paused, and only when it is not already paused, so casting keeps
        // running when the fragment pauses.
        if (mVideoPlayManager != null && mVideoPlayManager.playLocation == PlayerError.Local
                && mVideoPlayManager.playState != PlayState.Pause) {
            mVideoPlayManager.pause(false, true);
        }
    }

    /**
     * Installs the cursor and plays targetIndex; a negative index becomes 0. The first call builds
     * the title bar, presenter, players and controller. Later calls only swap the cursor and play
     * again. An empty cursor is closed and the activity finished.
     */
    public final void bindVideoData(@NonNull MediaCursor cursor, Bundle extraBundle, int targetIndex) {
        this.extraBundle = extraBundle;
        int videoWidgetIndex = targetIndex >= 0 ? targetIndex : 0;
        int count = cursor.getCount();
        // An empty cursor is closed quietly before the activity is asked to finish, because
        // nothing will use it.
        if (count == 0) {
            IoUtils.closeQuietly(cursor);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }

        if (mVideoPlayManager == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Sets the back button, three visible buttons, white title and subtitle, and the
                // controller background. The menu list starts empty and receives the
                // createTitleBarMenuItems buttons after playback starts.
                ArrayList<TitleBar.TitleButton> items = new ArrayList<>();
                TitleBar.Configure configure = titleBar.getConfigure();
                configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new ViewClickDispatcher(activity, 2));
                TitleBar bar = titleBar;
                configure.setVisibleButtonCount(3);
                bar.menuItems = items;
                bar.titleColor = ContextCompat.getColor(requireContext(), R.color.white);
                bar.subtitleColor = ContextCompat.getColor(requireContext(), R.color.white);
                configure.setBackgroundColorRes(R.color.controller_bg);
                bar.elevation = 0.0F;
                bar.popupMenuListener = new CastFragmentHolder(this);
                configure.apply();
            }
            // The presenter is built only while an activity is attached. Without one,
            // mVideoPlayManager stays null and the playVideoAt call below does nothing.
            View rootView = this.rootView;
            Context activity1 = getActivity();
            if (activity1 != null) {
                RelativeLayout rlVideoView = rootView.findViewById(R.id.rl_video_view);
                mVideoPlayManager = new CastPlayPresenter(getContext());
                VideoRemotePlayView remoteView = rootView.findViewById(R.id.view_video_remote_play);
                FullScreenVideoWidgetController viewController = new FullScreenVideoWidgetController(this, rootView, titleBar);
                viewController.remoteController = new CastFragmentRef(this);
                widgetController = viewController;

                if (hidePlaylist) {
                    viewController.playlistButtonView.setVisibility(View.GONE);
                }
                // A PlayOrder stored by showFloatingWindow is reused. Otherwise a new one starts
                // from the stored repeat mode.
                PlayOrder indexManager = (PlayOrder) ObjectCache.getInstance().take(PLAYING_INDEX_MANAGER);
                if (indexManager == null) {
                    indexManager = new PlayOrder(RepeatModeProvider.getRepeatMode(getContext()));
                }
                playingIndexManager = indexManager;

                // Wiring: the delegate receives player events, and the local and cast players
                // share the presenter's error listener. The controller becomes the presenter's
                // view, and one VideoViewFetcher serves both the controller and its cover view.
                CastPlayPresenter manager = mVideoPlayManager;
                manager.videoPlayerDelegate = new PlayerCallbackImpl(getContext(), manager);
                RemoteVideoPlayer mLocalPlayer = new RemoteVideoPlayer(getContext(), rlVideoView, useExoPlayer);
                CastVideoPlayer castPlayer = new CastVideoPlayer(activity1.getApplicationContext(), remoteView);

                FullScreenVideoWidgetController controller = widgetController;
                PlayOrder playOrder = playingIndexManager;
                manager.localPlayer = mLocalPlayer;
                manager.remotePlayer = castPlayer;
                mLocalPlayer.errorListener = manager.errorListener;
                castPlayer.errorListener = manager.errorListener;
                manager.view = controller;
                VideoViewFetcher fetcher = new VideoViewFetcher(manager);
                controller.videoViewFetcher = fetcher;
                controller.coverView.setVideoViewFetcher(fetcher);
                SharedPreferences sp = manager.context.getSharedPreferences(TH_VIDEO_PLAYER_CONFIG, Context.MODE_PRIVATE);
                // The play speed comes from the "play_speed" preference, with 1.0 as the default.
                float playSpeed = sp != null ? sp.getFloat("play_speed", 1.0F) : 1.0F;
                ((FullScreenVideoWidgetController) manager.view).setPlaySpeed(playSpeed);
                ((FullScreenVideoWidgetController) manager.view).playerListener = manager.seekListener;
                manager.playerManager = CastController.getInstance();
                manager.playlist = playOrder;
                FullScreenVideoWidgetController managerController = (FullScreenVideoWidgetController) manager.view;
                managerController.bottomBar.updateViews();
                PlaylistPopupView playlistPopupView = managerController.playlistPopupView;
                if (playlistPopupView != null) {
                    playlistPopupView.updateRepeatIcon();
                }
                managerController.bottomBar.updateViews();

                // The cursor is installed only after players, view and playlist are wired, so the
                // presenter has everything it needs.
                mVideoPlayManager.setAdapter(cursor);

                CastPlayPresenter presenter = mVideoPlayManager;
                // The repeat mode is read again from RepeatModeProvider even when the PlayOrder
                // came from the cache, so the stored setting always wins. The refresh runs after
                // setAdapter has installed the cursor.
                RepeatMode repeatMode = RepeatModeProvider.getRepeatMode(getContext());
                presenter.repeatMode = repeatMode;
                PlayOrder presenterIndexManager = presenter.playlist;
                presenterIndexManager.mode = repeatMode;
                presenterIndexManager.prepareOrder(false);
                FullScreenVideoWidgetController repeatController = (FullScreenVideoWidgetController) presenter.view;
                repeatController.bottomBar.setVideoPlayRepeatMode(repeatMode);
                PlaylistPopupView repeatPlaylistPopupView = repeatController.playlistPopupView;
                if (repeatPlaylistPopupView != null) {
                    repeatPlaylistPopupView.setVideoPlayRepeatMode(repeatMode);
                }

                FullScreenVideoWidgetController coverController = (FullScreenVideoWidgetController) mVideoPlayManager.view;
                VideoCoverView coverView = coverController.coverView;
                // Controls are always enabled, but gestures are enabled only in local play mode.
                // Controls start hidden and are shown only when showControllerWhenOpen is set.
                coverView.controlEnabled = true;
                if (coverController.playMode == PlayerError.Local) {
                    coverView.gestureEnabled = true;
                }
                coverController.hideControls(false);
                if (showControllerWhenOpen) {
                    ((FullScreenVideoWidgetController) mVideoPlayManager.view).showControls(false);
                }
                if (showCastDetectionWhenOpen) {
                    mVideoPlayManager.startDetection();
                }
            }

            // Playback starts before the title-bar menu items are appended.
            playVideoAt(videoWidgetIndex);
            List<TitleBar.TitleButton> titleBarMenuItems = createTitleBarMenuItems();
            if (!titleBarMenuItems.isEmpty()) {
                TitleBar bar = titleBar;
                if (!titleBarMenuItems.isEmpty()) {
                    for (TitleBar.TitleButton item : titleBarMenuItems) {
                        bar.menuItems.add(item);
                    }
                    bar.refresh();
                }
            }
        } else {
            // With an existing presenter, only the data source changes and the index is played
            // again.
            mVideoPlayManager.setAdapter(cursor);
            playVideoAt(videoWidgetIndex);
        }

        FullScreenVideoWidgetController controller = widgetController;
        if (controller != null) {
            View centerView = controller.lockView;
            View coverView = controller.coverView;
            View bottomBar = controller.bottomBar;
            TitleBar controllerTitleBar = controller.titleBar;
            if (count == 0) {
                if (bottomBar != null) {
                    bottomBar.setVisibility(View.GONE);
                }
                if (controllerTitleBar != null) {
                    controllerTitleBar.setVisibleButtonCount(0);
                    controllerTitleBar.setTitle("");
                    controllerTitleBar.refresh();
                }
                if (coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
                if (centerView != null) {
                    centerView.setVisibility(View.GONE);
                }
                controller.isSeeking = true;
                return;
            }
            // When the controller's isSeeking flag is set, it is cleared. The bottom bar, cover
            // and lock views become visible again, and the title bar shows three buttons if the
            // cast item is visible, otherwise two.
            if (controller.isSeeking) {
                controller.isSeeking = false;
                if (bottomBar != null && bottomBar.getVisibility() != View.VISIBLE) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
                if (controllerTitleBar != null) {
                    TitleBar.TitleButton castMenuItem = controller.castMenuItem;
                    controllerTitleBar.setVisibleButtonCount(castMenuItem == null || !castMenuItem.visible ? 2 : 3);
                    controllerTitleBar.refresh();
                }
                if (coverView != null && coverView.getVisibility() != View.VISIBLE) {
                    coverView.setVisibility(View.VISIBLE);
                }
                if (centerView != null && centerView.getVisibility() != View.VISIBLE) {
                    centerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Names the file "video_capture_" plus the time in yyMMdd_HHmmss form and ".jpg", inside the
     * public Pictures directory, which is created when missing. The write runs on a new thread.
     * Two captures in the same second get the same name.
     */
    public final void saveCaptureToFile(Bitmap bitmap) {
        long currentTimeMillis = System.currentTimeMillis();
        String fileName = "video_capture_"
                + new SimpleDateFormat("yyMMdd_HHmmss", Locale.getDefault()).format(new Date(currentTimeMillis))
                + ".jpg";
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }
        File file = new File(picturesDir, fileName);
        new Thread(new TaskRunnable4(this, file, bitmap, fileName, 5)).start();
    }

    /**
     * A null bitmap is logged and ignored.
     */
    public void saveVideoCapture(Bitmap bitmap) {
        if (bitmap == null) {
            LOG.error("saveVideoCapture: bitmap is null", null);
            return;
        }
        // Above Android Q the file is saved without asking for permission. On Q and below,
        // WRITE_EXTERNAL_STORAGE is checked first.
        boolean newVersion = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
        if (newVersion) {
            saveCaptureToFile(bitmap);
        } else {
            boolean hasPermission = permissionRequester.hasAllPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            if (!hasPermission) {
                // The bitmap is kept in captureBitmap while the permission request is pending.
                captureBitmap = bitmap;
                permissionRequester.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                        new app.ui.DispatchingCallback(this, 15),
                        true, false);
                onCaptureStoragePermissionDenied();
            } else {
                saveCaptureToFile(bitmap);
            }
        }
    }

    /**
     * Receives the presenter's player events. Each callback that needs the activity returns early
     * once the fragment is detached.
     */
    public final class PlayerCallbackImpl extends BasePlaybackListener implements VideoPlayManagerCallback {

        public PlayerCallbackImpl(Context context, CastPlayPresenter presenter) {
            super(context, presenter);
        }

        @Override
        public final float getScreenBrightness() {
            FragmentActivity activity = VideoViewFragment.this.getActivity();
            if (activity == null) {
                return 0;
            }

            // A negative window brightness means the window follows the system value. The system
            // setting (0 to 255) is then scaled to 0..1; for example, 128 gives about 0.502. An
            // unreadable setting yields 0.
            float brightness = activity.getWindow().getAttributes().screenBrightness;
            if (brightness < 0) {
                Context applicationContext = activity.getApplicationContext();
                try {
                    brightness = Settings.System.getInt(applicationContext.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS) * 1.0F / 255.0F;
                } catch (Settings.SettingNotFoundException e) {
                    SystemUtils.LOG.error(null, e);
                    brightness = -1.0F;
                }
            }

            if (brightness < 0) {
                brightness = 0;
            }
            return brightness;
        }

        @Override
        public final void onSeek(long position) {
            getCurrentIndex();
            onPlaybackPaused();
        }

        @Override
        public final void onReleased() {
        }

        @Override
        public final void onBufferUpdate(int bufferedPercent, int bufferedSeconds) {
        }

        @Override
        public final void onCompletion() {
            FragmentActivity activity = VideoViewFragment.this.getActivity();
            if (activity == null) {
                return;
            }
            // On completion, the status bar appearance is applied again through SystemUtils.
            SystemUtils.setStatusBarAppearance(activity);
        }

        @Override
        public final void onRepeatModeChanged(RepeatMode repeatMode) {
            // Stores the mode's value under "video_play_repeat_mode" in the player preferences. It
            // then shows a toast for list repeat, single repeat or random; other modes get no
            // toast.
            Activity activity = VideoViewFragment.this.getActivity();
            if (activity == null) {
                return;
            }

            String repeatModeMsg = null;
            SharedPreferences sp = activity.getApplicationContext()
                    .getSharedPreferences(TH_VIDEO_PLAYER_CONFIG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putInt("video_play_repeat_mode", repeatMode.value);
                editor.apply();
            }
            if (repeatMode == RepeatMode.RepeatList) {
                repeatModeMsg = activity.getString(R.string.msg_repeat_list);
            } else if (repeatMode == RepeatMode.RepeatSingle) {
                repeatModeMsg = activity.getString(R.string.msg_repeat_single);
            } else if (repeatMode == RepeatMode.RANDOM) {
                repeatModeMsg = activity.getString(R.string.msg_random);
            }

            if (repeatModeMsg != null) {
                Toast.makeText(activity, repeatModeMsg, Toast.LENGTH_SHORT).show();
            }
        }

        @SuppressLint("ObsoleteSdkInt")
        @Override
        public final void onFloatingWindowRequest() {
            // 检测是否开启了悬浮窗权限
            final boolean enabledFloatingWindowPermission = Settings.canDrawOverlays(requireContext());
            // If overlay drawing is allowed, the floating window opens at once. Otherwise a
            // tracked event is logged and a dialog explains the needed permission.
            if (enabledFloatingWindowPermission) {
                showFloatingWindow();
            } else {
                Resources resources = requireContext().getResources();
                String message = resources.getString(R.string.msg_grant_permission);

                EventTracker.getInstance().trackEvent("float_permission_guidance", null);

                ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(requireContext());
                builder.titleVisibility = View.GONE;
                builder.message = message;
                builder.setPositiveButton(R.string.ok, new ConfirmDialogClickListener(VideoViewFragment.this, 1));
                builder.setNegativeButton(R.string.cancel, null);
                Dialog dialog = builder.create();
                dialog.setOwnerActivity((Activity) requireContext());
                dialog.show();
            }
        }

        @Override
        public final void onVideoPlayError(int position, int errorCode) {
            // cannotOpen is set before the finishing check, so it is set even for errors that
            // arrive while the activity closes.
            LOG.info("==> onVideoPlayError, position: " + position + ", errorCode: " + errorCode);
            Activity activity = VideoViewFragment.this.getActivity();
            if (activity == null)
                return;
            cannotOpen = true;
            if (activity.isFinishing()) {
                LOG.info("Is Finishing, just ignore the error");
                return;
            }
            // Normally a toast reports the failure. Right after an external player returns, one
            // error is swallowed: the flag is cleared and the current player is reset and paused.
            if (!returnFromOtherPlayer) {
                Context context = activity.getApplicationContext();
                Toast.makeText(context, VideoViewFragment.this.getString(R.string.failed_to_play_the_video), Toast.LENGTH_LONG).show();
            } else {
                LOG.info("Is PlayingWith3rdPartyPlayer, just ignore the error");
                returnFromOtherPlayer = false;
                if (mVideoPlayManager != null) {
                    mVideoPlayManager.getCurrentPlayer().resetPlayer();
                    mVideoPlayManager.pause(false, true);
                }
            }
        }

        @Override
        public final void onProgress(int delta) {
            // Every progress event is passed to subclasses as onPlaybackStarted.
            onPlaybackStarted();
        }

        @Override
        public final void onPausedChanged(boolean isPlaying) {
            LOG.info("==> onVideoLoaded");
            // refreshState is used once here. It pauses again if it was Pause, then is cleared so
            // later events leave playback alone.
            if (refreshState != null) {
                if (refreshState == PlayState.Pause && mVideoPlayManager != null) {
                    mVideoPlayManager.pause(false, true);
                }
                refreshState = null;
            }
            // Clearing the flag here means only an error before this event is swallowed; later
            // errors show the toast.
            if (returnFromOtherPlayer) {
                returnFromOtherPlayer = false;
            }
            if (isPlaying) {
                CastPlayPresenter mgr = mVideoPlayManager;
                if (mgr != null) {
                    ((FullScreenVideoWidgetController) mgr.view).showControls(true);
                }
            }
        }

        @Override
        public final void onIndexChanged(int videoIndex) {
            if (getCurrentIndex() >= 0) {
                if ((mVideoPlayManager == null ? null : mVideoPlayManager.adapter) != null
                        && menuItem != null
                        && titleBar != null) {
                    int currentIndex = getCurrentIndex();
                    MediaCursor cursor = mVideoPlayManager == null ? null : mVideoPlayManager.adapter;
                    Uri uri = null;
                    if (cursor != null) {
                        uri = cursor.getUri(currentIndex);
                    }
                    menuItem.visible = uri != null && !uri.toString().startsWith("file:///android_asset/");
                    titleBar.refresh();
                }
            }

            LOG.info("Set mask view visible");

            onVideoIndexChanged(videoIndex);
        }

        @Override
        public final boolean isPaused() {
            // Treats any lifecycle state below RESUMED as paused, including during onPause and
            // while stopped.
            return !VideoViewFragment.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }

        @Override
        public final void setScreenBrightness(float percent) {
            // Writes the value into the window's attributes, so only this window's brightness
            // changes.
            Activity activity = VideoViewFragment.this.getActivity();
            if (activity == null) {
                return;
            }
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = percent;
            activity.getWindow().setAttributes(lp);
        }

        @Override
        public final void onVideoSizeChanged(int width, int height) {
            VideoViewFragment.this.onVideoSizeChanged();
        }

        @Override
        public final void onForceLandscapeMode() {
            Activity activity = VideoViewFragment.this.getActivity();
            if (activity == null) {
                return;
            }
            LOG.info("onForceLandscapeMode, phone rotation:" + mPhoneRotation);
            // Sensor landscape allows either landscape direction. When auto-rotate is on, the
            // orientation listener can request a different orientation at the next quarter-turn
            // change.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        @Override
        public final boolean onRemotePlayError(int errorCode) {
            // Shows CastErrorDialogFragment through the controller's host fragment with an empty
            // argument bundle. It always returns true, and it needs widgetController to be set.
            LOG.info("==============> VideoPlayManagerCallbackImpl > onRemotePlayError > errorCode: " + errorCode);
            FullScreenVideoWidgetController controller = widgetController;
            Bundle bundle = new Bundle();
            CastErrorDialogFragment dialogFragment = new CastErrorDialogFragment();
            dialogFragment.setArguments(bundle);
            dialogFragment.showSafely(controller.hostFragment, "CastErrorDialogFragment");
            return true;
        }

        @Override
        public final void onVideoCaptured(Bitmap bitmap) {
            // Captured frames go through saveVideoCapture, which handles the permission check and
            // the file write.
            VideoViewFragment.this.saveVideoCapture(bitmap);
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public final void onCancelForceLandscapeMode() {
            Activity activity = VideoViewFragment.this.getActivity();
            if (activity == null) {
                return;
            }
            LOG.info("onCancelForceLandscapeMode, , phone rotation:" + mPhoneRotation);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        @Override
        public final void onHideControllers() {
            // Applies the window flags from SystemUtils when the controls hide.
            LOG.info("onHideControllers");
            FragmentActivity activity = VideoViewFragment.this.getActivity();
            if (activity == null) {
                return;
            }

            SystemUtils.applyWindowFlags(activity);
        }
    }

    //region =========================== Floating window =================

    public final void showFloatingWindow() {
        if (mVideoPlayManager == null) {
            LOG.error("showFloatingWindow but mVideoPlayManager is null", null);
            return;
        }

        if (isDetached() || isRemoving()) {
            LOG.error("Is detached or is removing, cancel showing floating window.", null);
            return;
        }

        ObjectCache.getInstance().put(playingIndexManager, PLAYING_INDEX_MANAGER);
        final FloatingWindowView floatingView = createFloatingWindowView(MainThreadHandler.instance);
        if (floatingView == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        FloatingWindowConfig floatingWindowConfig = new FloatingWindowConfig();
        floatingWindowConfig.useTextureView = false;
        VideoPlayer currentVideoView = mVideoPlayManager.getCurrentVideoView();
        if (currentVideoView != null) {

            int videoWidth;
            int videoHeight;
            // Audio entries have no video frames, so the player view's on-screen size is used. For
            // video, the intrinsic video size is used.
            if (mVideoPlayManager.adapter.isAudio(getCurrentIndex())) {
                videoWidth = currentVideoView.getView().getWidth();
                videoHeight = currentVideoView.getView().getHeight();
            } else {
                videoWidth = currentVideoView.getVideoWidth();
                videoHeight = currentVideoView.getVideoHeight();
            }
            floatingWindowConfig.videoWidth = videoWidth;
            floatingWindowConfig.videoHeight = videoHeight;
            floatingWindowConfig.currentIndex = getCurrentIndex();
            getCurrentId();
            floatingWindowConfig.useTextureView = useExoPlayer;

        } else {
            LOG.error("Failed to get VideoView", null);
            return;
        }

        // The config carries this activity's class and the original intent extras along with size,
        // index and view type.
        floatingWindowConfig.activityClass = (Class<? extends Activity>) requireActivity().getClass();
        floatingWindowConfig.extras = intentExtrasBundle;
        floatingView.config = floatingWindowConfig;
        floatingView.videoWidth = floatingWindowConfig.videoWidth;
        floatingView.videoHeight = floatingWindowConfig.videoHeight;
        floatingView.useTextureView = floatingWindowConfig.useTextureView;

        PlaybackArguments playbackArguments = new PlaybackArguments();
        playbackArguments.intentExtras = floatingWindowConfig.extras;
        playbackArguments.extras = floatingView.extras;
        playbackArguments.index = floatingWindowConfig.currentIndex;

        // The window is shown and the activity finished only when the playlist loads into the
        // floating view.
        boolean loadingResult = floatingView.loadPlaylist(playbackArguments);
        if (!loadingResult) {
            LOG.error("Failed to load data into floating view", null);
            return;
        }

        floatingView.showWindow();

        activity.finish();
    }

    /**
     * Subclasses can override this to supply a different floating view.
     */
    public FloatingWindowView createFloatingWindowView(Context context) {
        return new FloatingWindowView(context);
    }
    //endregion

    public final int getCurrentIndex() {
        // Returns -1 before the presenter exists.
        return mVideoPlayManager != null ? mVideoPlayManager.getCurrentVideoIndex() : -1;
    }

    public final long getCurrentId() {
        // Returns the adapter's getDurationAt value for the current index, or -1 without a
        // presenter or adapter. onSaveInstanceState stores this value under KEY_CURRENT_ID.
        if (mVideoPlayManager != null && mVideoPlayManager.adapter != null) {
            return mVideoPlayManager.adapter.getDurationAt(getCurrentIndex());
        }
        return -1;
    }

    /**
     * Shows string key/value pairs as rows of list_item_detail_info, reusing rows through a
     * ViewHolder kept in the view tag. Null data counts as zero rows, and every row reports id 0.
     */
    public static final class DetailInfoAdapter extends BaseAdapter {

        public final ArrayList<Pair<String, String>> mData;
        public final int layoutId;
        public final LayoutInflater mInflater;

        public DetailInfoAdapter(Context context, ArrayList<Pair<String, String>> data) {
            mData = data;
            layoutId = R.layout.list_item_detail_info;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public final Object getItem(int position) {
            return mData == null ? null : mData.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A recycled row already carries its ViewHolder in the tag, so its views are not
            // looked up again.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(layoutId, null);
                holder = new ViewHolder();
                holder.tv_key = convertView.findViewById(R.id.tv_key);
                holder.tv_value = convertView.findViewById(R.id.tv_value);
                convertView.setTag(holder);
            }

            Pair<String, String> pair = mData.get(position);
            holder.tv_key.setText(pair.first);
            holder.tv_value.setText(pair.second);

            return convertView;
        }

        public static final class ViewHolder {
            public TextView tv_key;
            public TextView tv_value;
        }
    }
}
