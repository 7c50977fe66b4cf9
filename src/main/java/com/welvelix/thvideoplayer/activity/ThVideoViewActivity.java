/*
 * Hosts a single video player fragment in a black, full-screen activity. On first creation it
 * copies the launch intent's extras into fragment arguments and adds the fragment under the tag
 * "VIDEO_FRAGMENT". The nested fragment sends several callbacks (floating window, title-bar items,
 * playback arguments, index changes, capture saving) to the activity. The activity finds the
 * fragment by that tag and calls the fragment's own helper methods, which run the base-class
 * behaviour. When a cast target is selected, the volume keys are consumed and turned into a volume
 * request to the cast device that is playing.
 */
package com.welvelix.thvideoplayer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.common.UriData;
import com.welvelix.thvideoplayer.floating.FloatingWindowView;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle2.Logger2;

import app.cast.CastController;

import app.player.ui.CastPlayPresenter;
import app.player.ui.VideoViewFragment;

import app.video.BaseVideoPlayManagerImpl;
import app.video.MediaCursor;

import app.ui.listener.DeleteTaskHandler;
import app.ui.listener.PlayTaskHandler;

import app.util.SystemUtils;

import app.cast.protocol.CastProtocol;

import app.playback.PlaybackArguments;

import app.mvp2.Presenter;

import one.browser.video.downloader.web.navigation.R;

public class ThVideoViewActivity<P extends Presenter> extends ThemedBaseActivity<P> {
    public static final int DEFAULT_INDEX = 0;

    static {
        String tag = Logger2.TAG;
    }

    /**
     * Each override first resolves the host activity and returns null or does nothing when
     * detached. The helpers getPlaylist, setPlayInfo and doSaveVideoCapture call the base
     * implementation directly, so the activity can reach the default behaviour without re-entering
     * these overrides and looping.
     */
    public static class VideoFragment extends VideoViewFragment<Presenter>{

        @Override
        public final FloatingWindowView createFloatingWindowView(Context context) {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if(activity == null) {
                return null;
            }
            // The activity builds the window only if a fragment is registered under the tag;
            // otherwise this returns null.
            return activity.createFloatingWindow(context);
        }

        @Override
        public final void onPlaybackPaused() {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if(activity == null) {
                return;
            }
            VideoFragment videoFragment = (VideoFragment) (activity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        }

        @Override
        public final void onPlaybackStarted() {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if(activity == null) {
                return;
            }
            VideoFragment videoFragment = (VideoFragment) (activity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        }

        @Override
        public final void onVideoSizeChanged() {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if(activity == null) {
                return;
            }
            VideoFragment videoFragment = (VideoFragment) (activity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        }

        @Override
        public final void onCaptureStoragePermissionDenied() {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if(activity == null) {
                return;
            }
            VideoFragment videoFragment = (VideoFragment) (activity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        }

        @Override
        public final List<TitleBar.TitleButton> createTitleBarMenuItems() {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if(activity == null) {
                return null;
            }
            // Round trip: activity.getPlaylist finds the tagged fragment and calls its
            // getPlaylist, which returns the base createTitleBarMenuItems result.
            return activity.getPlaylist();
        }

        public final ArrayList getPlaylist() {
            // The cast passes null through, but throws ClassCastException if the base returns a
            // List that is not an ArrayList.
            return (ArrayList) super.createTitleBarMenuItems();
        }

        @Override
        public final void loadPlaybackArguments(@NonNull PlaybackArguments playInfo) {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if(activity == null) {
                return;
            }
            // The activity forwards to the tagged fragment's setPlayInfo, so the arguments reach
            // the base loadPlaybackArguments; saveVideoState also goes through this path.
            activity.setPlayInfo(playInfo);
        }

        public final void setPlayInfo(@NonNull PlaybackArguments playInfo) {
            super.loadPlaybackArguments(playInfo);
        }

        @Override
        public final void onVideoIndexChanged(int index) {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if(activity == null) {
                return;
            }
            activity.onIndexChanged(index);
        }

        @Override
        public final void saveVideoCapture(Bitmap bitmap) {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if(activity == null) {
                return;
            }
            // The capture is saved by whichever fragment is registered under the tag, not by this
            // instance as such; if none is found, nothing is saved.
            VideoFragment videoFragment = (VideoFragment) (activity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
            if(videoFragment == null) {
                return;
            }
            videoFragment.doSaveVideoCapture(bitmap);
        }

        // Runs the base capture saving on the given fragment instance
        private void doSaveVideoCapture(Bitmap bitmap) {
            super.saveVideoCapture(bitmap);
        }
    }

    @Override
    public final int getThemeResId() {
        return 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both bars are switched out of light mode to match the black window background set just
        // after.
        SystemUtils.setLightNavigationBar(getWindow(), false);
        SystemUtils.setLightStatusBar(getWindow(), false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setContentView(R.layout.th_activity_video_view);

        // The fragment is only added on first creation
        if (savedInstanceState != null) {
            // After recreation, the fragment manager restores the earlier fragment with its saved
            // arguments, so adding a new one here would give two players.
            return;
        }

        VideoFragment videoFragment = new VideoFragment();
        Intent intent = getIntent();
        ArrayList<UriData> videoUrlDataList = intent.getParcelableArrayListExtra("url_data_list");
        UriData currentVideoUrlData = intent.getParcelableExtra("url_data");
        boolean isSecure = intent.getBooleanExtra("secure", false);
        boolean isUseExoPlayer = intent.getBooleanExtra("use_exoplayer", false);
        boolean isSkipGuide = intent.getBooleanExtra("skip_slide_tip_show", false);
        boolean isHidePlaylist = intent.getBooleanExtra("hide_playlist", false);
        // The index and id default to -1 when the caller omits them, and the fragment receives
        // these values unchanged.
        int initialVideoIndex = intent.getIntExtra("current_index", -1);
        long currentId = intent.getLongExtra("current_id", -1L);
        boolean showControllerWhenOpen = intent.getBooleanExtra("show_controller_when_open", false);
        boolean showCastRouteDetectionWhenOpen = intent
                .getBooleanExtra("show_cast_detection_when_open", false);

        // The whole extras bundle is also forwarded, so the fragment can read keys not copied one
        // by one; getExtras returns null when the intent has no extras.
        Bundle intentExtrasBundle = intent.getExtras();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putParcelableArrayList("argument_key_uri_data_list", videoUrlDataList);
        fragmentArgs.putParcelable("argument_key_uri_data", currentVideoUrlData);
        fragmentArgs.putBoolean("argument_key_is_secure", isSecure);
        fragmentArgs.putBoolean("argument_use_exo_player", isUseExoPlayer);
        fragmentArgs.putBoolean("argument_key_skip_guide", isSkipGuide);
        fragmentArgs.putBoolean("argument_key_hide_playlist", isHidePlaylist);
        fragmentArgs.putBoolean("argument_show_controller_when_open", showControllerWhenOpen);
        fragmentArgs.putBoolean("argument_show_cast_detection_when_open", showCastRouteDetectionWhenOpen);
        fragmentArgs.putInt("argument_key_initial_video_index", initialVideoIndex);
        fragmentArgs.putLong("argument_key_current_id", currentId);
        fragmentArgs.putBundle("argument_intent_extras_bundle", intentExtrasBundle);

        videoFragment.setArguments(fragmentArgs);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every lookup in this class uses this tag, so a fragment added under any other tag would
        // be invisible to them.
        transaction.add(R.id.fragment_container, videoFragment, "VIDEO_FRAGMENT");
        // commit only schedules the transaction, so a lookup by tag made before it executes can
        // still return null.
        transaction.commit();
    }

    /**
     * The fragment is needed only as a presence check; the view is built from the given context
     * alone.
     */
    public FloatingWindowView createFloatingWindow(Context context) {
        VideoFragment videoFragment = (VideoFragment) (getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        if(videoFragment == null) {
            return null;
        }
        return new FloatingWindowView(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key pressed with no fragment attached goes straight to the default handling.
        VideoViewFragment videoFragment = (VideoViewFragment) (getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        if(videoFragment == null) {
            return super.onKeyDown(keyCode, event);
        }
        boolean consume = false;
        FullScreenVideoWidgetController fullScreenVideoWidgetController = videoFragment.widgetController;
        if (fullScreenVideoWidgetController != null) {
            // Key interception is enabled only when the widget controller exists and reports a
            // cast target as selected.
            consume = fullScreenVideoWidgetController.isCastSelected;
        }
        // While a cast target is selected, both volume keys always return true, even when not
        // casting or when no device is playing, so the phone's own volume stays unchanged; other
        // keys fall through.
        if (consume) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                CastPlayPresenter videoPlayManager = videoFragment.mVideoPlayManager;
                if (videoPlayManager != null && videoPlayManager.isCasting()) {
                    CastPlayPresenter.LOG.debug("==============> FullScreenVideoPlayManagerImpl > onVolumeUpKeyPressed > up start");
                    CastController castController = CastController.getInstance();
                    // The volume-up callback wraps the controller and is passed to the playing
                    // device's getVolume request.
                    DeleteTaskHandler volumeUpCallback = new DeleteTaskHandler(castController);
                    CastProtocol playingCastDevice = castController.playingDevice;
                    // With no playing device set, the error is logged and the key is still
                    // consumed.
                    if (playingCastDevice == null) {
                        CastController.log.error("==============> ThinkCastController > getVolumePercentage > Call setPlayingCastDevice first!",
                                null);
                        return true;
                    }
                    playingCastDevice.getVolume(volumeUpCallback);
                    return true;
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                CastPlayPresenter videoPlayManager = videoFragment.mVideoPlayManager;
                if (videoPlayManager != null && videoPlayManager.isCasting()) {
                    CastPlayPresenter.LOG.debug("==============> FullScreenVideoPlayManagerImpl > onVolumeDownKeyPressed > down start");
                    CastController castController = CastController.getInstance();
                    // Volume-down follows the same path as volume-up, with a PlayTaskHandler as
                    // the getVolume callback.
                    PlayTaskHandler volumeDownCallback = new PlayTaskHandler(castController);
                    CastProtocol playingCastDevice = castController.playingDevice;
                    if (playingCastDevice == null) {
                        CastController.log.error("==============> ThinkCastController > getVolumePercentage > Call setPlayingCastDevice first!",
                                null);
                        return true;
                    }
                    playingCastDevice.getVolume(volumeDownCallback);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the play manager's adapter, or null when there is no tagged fragment or the fragment
     * has no play manager.
     */
    public final MediaCursor getCastController() {
        VideoFragment videoFragment = (VideoFragment) (getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        if(videoFragment == null) {
            return null;
        }
        BaseVideoPlayManagerImpl videoPlayManager = videoFragment.mVideoPlayManager;
        return videoPlayManager == null ? null : videoPlayManager.adapter;
    }

    /**
     * get current index
     * @return -1 if there is no video fragment
     */
    public final int getCurrentIndex() {
        VideoFragment videoFragment = (VideoFragment) (getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        if(videoFragment == null) {
            return -1;
        }
        return videoFragment.getCurrentIndex();

    }

    public final TitleBar getTitleBar() {
        VideoFragment videoFragment = (VideoFragment) (getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        if(videoFragment == null) {
            return null;
        }
        return videoFragment.titleBar;
    }

    /**
     * Gives the base title-bar menu items of the tagged fragment, or null when none is registered.
     */
    public List<TitleBar.TitleButton> getPlaylist() {
        VideoFragment videoFragment = (VideoFragment) (getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        if(videoFragment == null) {
            return null;
        }
        return videoFragment.getPlaylist();
    }

    /**
     * Passes the arguments to the fragment's base loadPlaybackArguments, skipping the fragment
     * override that would call back here.
     */
    public void setPlayInfo(@NonNull PlaybackArguments playInfo) {
        VideoFragment videoFragment = (VideoFragment) (getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        if(videoFragment == null) {
            return;
        }
        videoFragment.setPlayInfo(playInfo);
    }

    public void onIndexChanged(int index) {
        VideoFragment videoFragment = (VideoFragment) (getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
    }

    /**
     * Pauses rather than releases the player; does nothing when no fragment is registered.
     */
    public final void stopPlayback() {
        VideoFragment videoFragment = (VideoFragment) (getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        if(videoFragment == null) {
            return;
        }
        videoFragment.pauseVideo();
    }

    public void onBackRequested() {
        saveVideoState();
    }

    public final void saveVideoState() {
        VideoFragment videoFragment = (VideoFragment) (getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT"));
        if(videoFragment == null) {
            return;
        }
        // The snapshot carries the fragment's intent extras, its extra bundle and its current
        // index.
        PlaybackArguments playInfo = new PlaybackArguments();
        playInfo.intentExtras = videoFragment.intentExtrasBundle;
        playInfo.extras = videoFragment.extraBundle;
        playInfo.index = videoFragment.getCurrentIndex();
        videoFragment.getCurrentId();
        // This goes through the fragment override, then activity.setPlayInfo, and reaches the base
        // loadPlaybackArguments with the snapshot.
        videoFragment.loadPlaybackArguments(playInfo);
    }
}
