/*
 * Hosts the floating player in a system overlay window and keeps that window sized and on screen.
 * bindPlaylist, or loadPlaylist which builds a UriMediaCursor for it, creates the player, its
 * widget controller and video view on first use and links them. It takes the playing index manager
 * from ObjectCache. showWindow adds the view with params from getFloatLayoutParams. Moves, size
 * cycling, size reports and configuration changes then edit those params, so showWindow must run
 * before them. The player's window actions arrive through WindowActionCallbacks, and window size
 * follows the video's aspect ratio and a Small, Medium or Large setting.
 */
package com.welvelix.thvideoplayer.floating;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.applovin.impl.mediation.ads.h_2;
import com.welvelix.thvideoplayer.common.UriData;

import app.analytics.EventTracker;
import app.floating.FloatingWindowConfig;
import app.floating.controls.FloatingWindowHolder;
import app.lifecycle2.Logger2;
import app.playback.PlaybackArguments;
import model.FloatingWindowSize;
import app.prefs.RepeatModeProvider;
import app.util.DensityUtils;
import app.util.ObjectCache;
import app.util.SystemUtils;
import app.video.BasePlaybackListener;
import app.video.BaseVideoPlayManagerImpl;
import app.video.MediaCursor;
import app.player.PlayerError;
import app.video.PlayOrder;
import app.player.PlayState;
import app.video.RepeatMode;
import app.video.UriMediaCursor;
import app.video.RemoteVideoPlayer;

import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;
import java.util.Collections;

public class FloatingWindowView extends FrameLayout {
    public static final Logger2 logger = new Logger2("FloatingWindowView");
    public final Context context;
    public final WindowManager windowManager;
    /**
     * Taken from ObjectCache under playing_index_manager on the first bind and put back under the
     * same key by returnToActivity.
     */
    public PlayOrder playingIndexManager;
    /**
     * returnToActivity reads activityClass and extras from it, so it must be set before that runs.
     */
    public FloatingWindowConfig config;
    public Bundle extras;
    public FloatingVideoPlayer player;
    public MediaCursor adapter;
    /**
     * Screen size in px, read at construction and on configuration change; the bounds for every
     * clamp.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Starts at Medium and is changed only by cycleSize.
     */
    public FloatingWindowSize windowSize;
    /**
     * Video size in px from the last positive report; zero means unknown, which gives the default
     * window size.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Created by showWindow; moves, resizes and configuration changes edit it in place and push it
     * to the window manager.
     */
    public WindowManager.LayoutParams layoutParams;
    /**
     * Window size in px as last computed by calculateDimen and possibly raised by
     * enforceMinimumSize.
     */
    public int windowWidth;
    public int windowHeight;
    /**
     * Passed to the RemoteVideoPlayer built on the first bind.
     */
    public boolean useTextureView = false;
    public final View contentView;
    /**
     * True until the first size report, which re-anchors the window near the bottom left for its
     * new height; later reports keep the user's position.
     */
    public boolean needsInitialPosition = true;
    public FloatingWindowView(@NonNull Context context) {
        super(context);
        this.context = context;
        // Inflating with this view as root attaches the layout, so contentView is this view
        // itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.th_floating_window_layout, this);
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        windowSize = FloatingWindowSize.Medium;

        final Point point = SystemUtils.getScreenSize(this.context);
        screenWidth = point.x;
        screenHeight = point.y;
    }

    /**
     * Sets windowWidth and windowHeight from the video aspect ratio and windowSize. The longer
     * side gets a dp length per size class, capped by the matching screen dimension, and the other
     * side follows the ratio.
     */
    public final void calculateDimen() {
        logger.debug("mScreenWidth in calculateDimen: " + screenWidth);
        // An unknown video size gives a 300 x 168.75 dp window, a 16:9 shape.
        if (videoWidth == 0 || videoHeight == 0) {
            windowWidth = DensityUtils.dpToPx(300.0f);
            windowHeight = DensityUtils.dpToPx(168.75f);
            return;
        }
        // Example, assuming dpToPx(300) is 900 px: a 1920 x 1080 video at Medium has ar 1.778,
        // width 900 and height (int)(900 / 1.778) = 506; a 1080 x 1920 video gets height 900 and
        // width (int)(900 * 0.5625) = 506.
        float ar = videoWidth * 1.0f / videoHeight;
        if (ar > 1) {
            if (windowSize == FloatingWindowSize.Large) {
                windowWidth = Math.min(screenWidth, DensityUtils.dpToPx(400.0f));
            } else if (windowSize == FloatingWindowSize.Medium) {
                windowWidth = Math.min(screenWidth, DensityUtils.dpToPx(300.0f));
            } else {
                windowWidth = Math.min(screenWidth, DensityUtils.dpToPx(200.0f));
            }
            windowHeight = (int) (windowWidth / ar);
        } else if (ar < 1) {
            if (windowSize == FloatingWindowSize.Large) {
                windowHeight = Math.min(screenHeight, DensityUtils.dpToPx(350.0f));
            } else if (windowSize == FloatingWindowSize.Medium) {
                windowHeight = Math.min(screenHeight, DensityUtils.dpToPx(300.0f));
            } else {
                windowHeight = Math.min(screenHeight, DensityUtils.dpToPx(250.0f));
            }
            windowWidth = (int) (windowHeight * ar);
        } else {
            // A ratio of exactly 1 gives a square window.
            if (windowSize == FloatingWindowSize.Large) {
                windowHeight = Math.min(screenHeight, DensityUtils.dpToPx(300.0f));
            } else if (windowSize == FloatingWindowSize.Medium) {
                windowHeight = Math.min(screenHeight, DensityUtils.dpToPx(250.0f));
            } else {
                windowHeight = Math.min(screenHeight, DensityUtils.dpToPx(200.0f));
            }
            windowWidth = windowHeight;
        }
    }

    /**
     * Builds overlay params that are translucent, non-focusable, anchored top-left and sized by
     * calculateDimen, placing the window 30 dp from the left and 30 dp above the screen bottom.
     */
    private WindowManager.LayoutParams getFloatLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // From API 26, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // NOT_FOCUSABLE leaves key input with whatever is beneath, and NOT_TOUCH_MODAL lets
        // touches outside the window pass through to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.dimAmount = 0.0f;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        calculateDimen();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        // Top-left gravity makes x and y plain offsets from the screen's top-left corner, which
        // the clamp methods rely on.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = DensityUtils.dpToPx(30.0f);
        // Example: a 2400 px tall screen, a 506 px window and 30 dp as 90 px give y = 2400 - 506 -
        // 90 = 1804.
        layoutParams.y = SystemUtils.getScreenSize(context).y - layoutParams.height - DensityUtils.dpToPx(30.0f);
        return layoutParams;
    }

    /**
     * Reopens playback in config.activityClass at the current index, then removes the window and
     * clears the is_showing_floating_window preference; without a player it does nothing.
     */
    public void returnToActivity() {
        if (player == null) {
            return;
        }
        // Put back before startActivity under the key bindPlaylist takes it from.
        ObjectCache.getInstance().put(playingIndexManager, "playing_index_manager");
        final Intent intent = new Intent(context, config.activityClass);
        logger.debug("Activity is: " + config.activityClass);
        if (config.extras != null) {
            intent.putExtras(config.extras);
        }
        intent.putExtra("from_floating_window", true);
        intent.putExtra("current_index", player.getCurrentVideoIndex());
        intent.putExtra("current_id", getCurrentId());
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Released only after the intent has read the player's index, since release nulls player.
        release();
        final SharedPreferences sharedPreferences = context.getSharedPreferences("th_video_player_config", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putBoolean("is_showing_floating_window", false);
            editor.apply();
        }
    }

    /**
     * Returns 0 without a player, -1 for a negative or out-of-range index, and otherwise
     * adapter.getDurationAt for the current index.
     */
    private long getCurrentId() {
        if (player == null) {
            return 0;
        }

        final int currentIndex = player.getCurrentVideoIndex();
        if (currentIndex < 0) {
            return -1;
        }

        final MediaCursor adapter = player.adapter;
        if (adapter != null && adapter.getCount() > 0 && currentIndex <= adapter.getCount() - 1) {
            return adapter.getDurationAt(currentIndex);
        }

        return -1;
    }

    /**
     * Can run repeatedly: the view is removed only while attached, which also clears
     * FloatingWindowHolder, and the player is released once because it is then nulled.
     */
    public final void release() {
        if (windowManager != null && isAttachedToWindow()) {
            windowManager.removeView(this);
            FloatingWindowHolder.floatingWindow = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-reads the screen size, for example after rotation, and pulls the window back inside
        // without recomputing its size; layoutParams must already exist.
        final Point newSize = SystemUtils.getScreenSize(context);
        screenWidth = newSize.x;
        screenHeight = newSize.y;

        clampLayoutPosition();
        windowManager.updateViewLayout(this, layoutParams);
    }

    public boolean loadPlaylist(PlaybackArguments model) {

        // Missing extras release the window and return false, as does a missing uri list below.
        final Bundle extras = model.intentExtras;
        if (extras == null) {
            release();
            logger.debug("No intentExtrasBundle set");
            return false;
        }

        // The list key wins; the single url_data entry is used only when the list is missing or
        // empty.
        ArrayList<UriData> uriDataList = extras.getParcelableArrayList("url_data_list");
        if (uriDataList == null || uriDataList.isEmpty()) {
            final UriData uriData = extras.getParcelable("url_data");
            if (uriData != null) {
                uriDataList = new ArrayList<>(Collections.singletonList(uriData));
            }
        }

        if (uriDataList == null || uriDataList.isEmpty()) {
            release();
            logger.debug("No ARGUMENT_KEY_URI_DATA_LIST or ARGUMENT_KEY_URI_DATA set");
            return false;
        }

        int currentIndex = model.index;
        // A negative index is clamped to 0 here, whereas bindPlaylist treats it as an error.
        if (currentIndex < 0) {
            currentIndex = 0;
        }

        // A first load, or one after release nulled the player, binds a new cursor. Otherwise the
        // existing cursor's list is swapped and playback restarts at the index. That swap casts
        // the adapter to UriMediaCursor, so it must be one.
        if (getAdapter() == null || player == null) {
            return bindPlaylist(new UriMediaCursor(uriDataList), model.extras, currentIndex);
        }

        ((UriMediaCursor) getAdapter()).uriList = uriDataList;
        if (player != null) {
            player.playVideoAtIndex(currentIndex);
        }

        return true;
    }

    public final MediaCursor getAdapter() {
        return adapter;
    }

    /**
     * Stores the cursor and extras and rejects a negative index or empty cursor by releasing. On
     * the first call it creates and links the player, then plays the index and shows the controls.
     */
    public final boolean bindPlaylist(@NonNull MediaCursor adapter, Bundle extras, int currentIndex) {
        // Stored before validation, so a rejected bind still leaves them set.
        this.adapter = adapter;
        this.extras = extras;
        if (currentIndex < 0) {
            release();
            return false;
        }

        final int adapterCount = adapter.getCount();
        if (adapterCount <= 0) {
            release();
            return false;
        }

        // An existing manager moves to the new index and size; on the first call it is still null
        // and is taken from ObjectCache below.
        if (playingIndexManager != null) {
            playingIndexManager.index = currentIndex;
            playingIndexManager.setSize(adapterCount);
        }

        if (player == null) {
            final FloatingVideoWidgetController controller = new FloatingVideoWidgetController(context, this);

            final RepeatMode repeatMode = RepeatModeProvider.getRepeatMode(context);
            playingIndexManager = (PlayOrder) ObjectCache.getInstance().take("playing_index_manager");
            // Without a cached manager the window is released and no player is created, so the
            // play and show calls below are skipped.
            if (playingIndexManager == null) {
                logger.error("Cannot get playing index manager",  null);
                release();
            } else {
                player = new FloatingVideoPlayer(context);
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.fw_rl_video_view);
                // The video view goes into the fw_rl_video_view container, with errors routed to
                // the player's errorListener.
                final RemoteVideoPlayer videoViewController = new RemoteVideoPlayer(context, layout, useTextureView);
                player.localPlayer = videoViewController;
                player.remotePlayer = null;
                videoViewController.errorListener = player.errorListener;
                // Player and controller are linked both ways before initViews; the volume receiver
                // registered next is unregistered by FloatingVideoPlayer.release.
                player.controls = controller;
                controller.host = player.host;
                controller.initViews();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.media.VOLUME_CHANGED_ACTION");
                controller.context.registerReceiver(controller.volumeReceiver, filter);
                player.playlist = playingIndexManager;
                // This delegate is how cover drags, size reports and the other window actions
                // reach this view.
                player.videoPlayerDelegate = new WindowActionCallbacks(context, player);
                player.repeatMode = repeatMode;
                // The repeat mode goes to both the player and its playlist before the order is
                // prepared.
                player.playlist.mode = repeatMode;
                player.playlist.prepareOrder(false);
                player.setAdapter(this.adapter);
                player.setCurrentVideoIndex(currentIndex, this.adapter.getCount());
            }

        } else {
            // Later binds only swap the cursor and index on the existing player.
            player.setAdapter(adapter);
            player.setCurrentVideoIndex(currentIndex, adapterCount);
        }

        if (player != null) {
            player.playVideoAtIndex(currentIndex);
        }
        if (player != null) {
            player.setControlsVisible(true);
        }

        return true;
    }

    public int getCurrentVideoIndex() {
        // Gives -1 when no player exists.
        return player == null ? -1 : player.getCurrentVideoIndex();
    }

    /**
     * Carries the player's window actions back to this view; most handlers return early when
     * getContext() is null, and many callbacks are left empty.
     */
    public final class WindowActionCallbacks extends BasePlaybackListener implements FloatingActionListener.FloatingActionCallback {

        public WindowActionCallbacks(Context context, FloatingActionListener delegator) {
            super(context, delegator);
        }

        @Override
        public void dismiss() {
            if (FloatingWindowView.this.getContext() == null) {
                return;
            }
            FloatingWindowView.this.release();
        }

        @Override
        public void openInActivity() {
            if (FloatingWindowView.this.getContext() == null) {
                return;
            }
            returnToActivity();
        }

        @Override
        public void moveWindow(float x, float y) {
            if (FloatingWindowView.this.getContext() == null) {
                return;
            }

            logger.debug("onActionMove, distanceX:" + x + ", distanceY:" + y);

            // Deltas are truncated to int. Example: screen 1080 px wide, window 400 px, x at 650;
            // a delta of +50 gives 700, clamped to 1080 - 400 = 680.
            layoutParams.x += (int) x;
            layoutParams.y += (int) y;

            clampLayoutPosition();
            windowManager.updateViewLayout(FloatingWindowView.this, layoutParams);
        }

        @Override
        public void onProgress(int progress) {
            BaseVideoPlayManagerImpl player = FloatingWindowView.this.player;
            // Any progress value pauses local playback unless it is already paused.
            if (player != null && player.playLocation == PlayerError.Local && player.playState != PlayState.Pause) {
                player.pause(false, true);
            }
        }

        @Override
        public void onBufferUpdate(int duration, int progress) {}

        @Override
        public void onSeek(long progress) {}

        @Override
        public FloatingWindowSize cycleSize() {
            if (FloatingWindowView.this.getContext() == null) {
                return windowSize;
            }
            if (windowSize == FloatingWindowSize.Medium) {
                windowSize = FloatingWindowSize.Large;
                h_2.b("result", "large", EventTracker.getInstance(), "click_enlarge_button_in_float");
            } else if (windowSize == FloatingWindowSize.Large) {
                windowSize = FloatingWindowSize.Small;
                h_2.b("result", "small", EventTracker.getInstance(), "click_enlarge_button_in_float");
            } else {
                windowSize = FloatingWindowSize.Medium;
                h_2.b("result", "medium", EventTracker.getInstance(), "click_enlarge_button_in_float");
            }

            calculateDimen();
            enforceMinimumSize(FloatingWindowView.this);
            layoutParams.width = windowWidth;
            layoutParams.height = windowHeight;

            clampToScreenBounds(FloatingWindowView.this);
            windowManager.updateViewLayout(FloatingWindowView.this, layoutParams);
            return windowSize;
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {}

        @Override
        public void onVideoSizeChanged2(int videoWidth, int videoHeight) {
            // A report with a zero dimension is ignored and the current window size is kept.
            if (videoWidth == 0 || videoHeight == 0) {
                return;
            }
            if (FloatingWindowView.this.getContext() == null) {
                return;
            }
            FloatingWindowView.this.videoWidth = videoWidth;
            FloatingWindowView.this.videoHeight = videoHeight;

            logger.debug("onVideoStartPlaying: mVideoWidth is: " + DensityUtils.pxToDp(FloatingWindowView.this.videoWidth));
            logger.debug("onVideoStartPlaying: mVideoHeight is: " + DensityUtils.pxToDp(FloatingWindowView.this.videoHeight));

            calculateDimen();
            enforceMinimumSize(FloatingWindowView.this);
            layoutParams.width = windowWidth;
            layoutParams.height = windowHeight;
            // Only the first report anchors the window 30 dp from the left and bottom, using the
            // height just computed.
            if (needsInitialPosition) {
                layoutParams.x = DensityUtils.dpToPx(30.0f);
                layoutParams.y = SystemUtils.getScreenSize(FloatingWindowView.this.context).y - layoutParams.height - DensityUtils.dpToPx(30.0f);
                needsInitialPosition = false;
            }
            // Clamping comes after resizing, since a larger window may now overhang a screen edge.
            clampToScreenBounds(FloatingWindowView.this);
            windowManager.updateViewLayout(FloatingWindowView.this, layoutParams);
        }

        @Override
        public void onIndexChanged(int index) {}

        @Override
        public void onPausedChanged(boolean paused) {}

        @Override
        public void onRepeatModeChanged(RepeatMode repeatMode) {}

        @Override
        public boolean onRemotePlayError(int errorCode) {
            return false;
        }

        @Override
        public boolean isPaused() {
            // Reports paused only when the view has no context; it does not reflect the playback
            // state.
            return FloatingWindowView.this.getContext() == null;
        }

        @Override
        public void onReleased() {

        }

        @Override
        public void onCompletion() {}

        @Override
        public void onPlayClicked() {}

        @Override
        public void onUnmute() {}

        @Override
        public void onMute() {}
    }

    /**
     * Builds the params and adds the overlay, which for TYPE_APPLICATION_OVERLAY requires the
     * draw-over-apps permission. The view is then registered in FloatingWindowHolder, which
     * release clears.
     */
    public final void showWindow() {
        layoutParams = getFloatLayoutParams();
        windowManager.addView(FloatingWindowView.this, layoutParams);
        EventTracker.getInstance().trackEvent("float_window_play_success", null);
        FloatingWindowHolder.floatingWindow = FloatingWindowView.this;
    }


    /**
     * Keeps x within 0 to screenWidth - windowWidth and y within 0 to screenHeight - windowHeight.
     * The upper check runs last, so a window larger than the screen ends with a negative offset
     * that aligns its far edge.
     */
    public final void clampLayoutPosition() {
        if (layoutParams.x < 0) layoutParams.x = 0;
        if (layoutParams.x > screenWidth - windowWidth) layoutParams.x = screenWidth - windowWidth;
        if (layoutParams.y < 0) layoutParams.y = 0;
        if (layoutParams.y > screenHeight - windowHeight) layoutParams.y = screenHeight - windowHeight;
    }

    /**
     * Raises the width of portrait videos to 150, 180 or 210 dp for Small, Medium or Large and
     * rescales height by the video ratio; landscape, square and unknown sizes are untouched.
     * Example: a 1080 x 1920 video at Small gets 250 dp height and 140.6 dp width from
     * calculateDimen. Width then becomes 150 dp and height 150 * 1920 / 1080 = 266.7 dp, before px
     * rounding.
     */
    public static void enforceMinimumSize(FloatingWindowView view) {
        if (view.videoWidth == 0 || view.videoHeight == 0) return;

        if (view.windowSize == FloatingWindowSize.Small && view.windowWidth < DensityUtils.dpToPx(150.0f) && view.videoWidth < view.videoHeight) {
            view.windowWidth = DensityUtils.dpToPx(150.0f);
            view.windowHeight = (int) (view.windowWidth * ((float) view.videoHeight / view.videoWidth));
        }
        if (view.windowSize == FloatingWindowSize.Medium && view.windowWidth < DensityUtils.dpToPx(180.0f) && view.videoWidth < view.videoHeight) {
            view.windowWidth = DensityUtils.dpToPx(180.0f);
            view.windowHeight = (int) (view.windowWidth * ((float) view.videoHeight / view.videoWidth));
        }
        if (view.windowSize == FloatingWindowSize.Large && view.windowWidth < DensityUtils.dpToPx(210.0f) && view.videoWidth < view.videoHeight) {
            view.windowWidth = DensityUtils.dpToPx(210.0f);
            view.windowHeight = (int) (view.windowWidth * ((float) view.videoHeight / view.videoWidth));
        }
    }

    /**
     * Same clamp as clampLayoutPosition, taking the view as an argument.
     */
    public static void clampToScreenBounds(FloatingWindowView view) {
        if (view.layoutParams.x < 0) view.layoutParams.x = 0;
        if (view.layoutParams.x > view.screenWidth - view.windowWidth) view.layoutParams.x = view.screenWidth - view.windowWidth;
        if (view.layoutParams.y < 0) view.layoutParams.y = 0;
        if (view.layoutParams.y > view.screenHeight - view.windowHeight) view.layoutParams.y = view.screenHeight - view.windowHeight;
    }
}
