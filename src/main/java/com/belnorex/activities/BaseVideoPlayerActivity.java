/*
 * Binds a list of media URIs to the player's video fragment, supplies the player's title bar
 * actions and controls how the activity closes. setPlayInfo gathers the list from several
 * fallbacks in a fixed order and finishes the activity when none of them yields items. finish
 * shows an interstitial before closing unless a floating window is flagged or a license is held.
 * The flag lives in the "th_video_player_config" preferences, and onResume clears it so a later
 * close can show the ad again. Subclasses implement four abstract hooks.
 */
package com.belnorex.activities;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.common.UriData;

import dravovex.InterstitialAdController;

import app.playback.PlaybackArguments;
import app.player.ui.ControlActionListener;
import app.util.ObjectCache;
import app.video.UriMediaCursor;

import ads.callback.ClickHandler;

import billing.license.LicenseCache;

import androidx.core.content.ContextCompat;

import io.bidmachine.VideoPlayerTitleBarListener;
import io.bidmachine.ActivityCallbackHolder;
import io.bidmachine.CallbackAdapter;

import one.browser.video.downloader.web.navigation.R;

import app.mvp2.Presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseVideoPlayerActivity<P extends Presenter> extends ThVideoViewActivity<P> {
    /**
     * Starts empty, so setPlayInfo consults its fallbacks; a list a subclass puts here beforehand
     * is checked first and wins over all of them.
     */
    public List<UriData> uriDataList = new ArrayList<>();
    /**
     * Lower bound for a playback index: any index below it counts as unset and is replaced by the
     * intent's position extra.
     */
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void setPlayInfo(@NonNull PlaybackArguments playInfo) {
        // Sources are tried in order: this list, the ObjectCache entry, the intent's parcelable
        // list, a single parcelable UriData, then the intent's data URI; each step runs only while
        // the list is still null or empty.
        if (uriDataList == null || uriDataList.isEmpty()) {
            uriDataList = (List<UriData>) ObjectCache.getInstance().take("url_data_list");
        }
        if (uriDataList == null || uriDataList.isEmpty()) {
            uriDataList = getIntent().getParcelableArrayListExtra("url_data_list");
        }
        if (uriDataList == null || uriDataList.isEmpty()) {
            UriData uriData = getIntent().getParcelableExtra("url_data");
            if (uriData != null) {
                // Copied into an ArrayList because Collections.singletonList is fixed-size and
                // cannot be added to later.
                uriDataList = new ArrayList<>(Collections.singletonList(uriData));
            }
        }
        if ((uriDataList == null || uriDataList.isEmpty()) && getIntent().getData() != null) {
            uriDataList = new ArrayList<>();
            uriDataList.add(new UriData(getIntent().getData()));
        }
        // When no source yields items, the activity closes through the overridden finish, so an
        // interstitial can still show first.
        if (uriDataList == null || uriDataList.isEmpty()) {
            finish();
            return;
        }
        int position = playInfo.index;
        // Example: an index of -1 with a "key_position" extra of 3 starts playback at position 3;
        // without the extra it starts at 0.
        if (position < DEFAULT_POSITION && getIntent() != null) {
            position = getIntent().getIntExtra("key_position", 0);
        }
        UriMediaCursor cursor = new UriMediaCursor(uriDataList);
        Bundle extras = playInfo.extras;
        // If the tagged fragment is not attached yet, the method returns and nothing is bound.
        ThVideoViewActivity.VideoFragment videoFragment = (ThVideoViewActivity.VideoFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        if (videoFragment == null) {
            return;
        }
        videoFragment.bindVideoData(cursor, extras, position);
    }

    @Override
    public final List<TitleBar.TitleButton> getPlaylist() {
        // Buttons appear in insertion order: share, delete, rename, open with, detail; each
        // listener is built with this activity.
        List<TitleBar.TitleButton> tabs = new ArrayList<>();
        TitleBar.IconRes icon = new TitleBar.IconRes(R.drawable.vt_icon_share);
        TitleBar.TextRes title = new TitleBar.TextRes(R.string.share);
        VideoPlayerTitleBarListener listener = new VideoPlayerTitleBarListener(this);
        TitleBar.TitleButton addToPlaylistTab = new TitleBar.TitleButton(icon, title, listener);
        tabs.add(addToPlaylistTab);

        icon = new TitleBar.IconRes(R.drawable.vt_icon_delete);
        title = new TitleBar.TextRes(R.string.delete);
        ClickHandler listener2 = new ClickHandler(this, 4);
        TitleBar.TitleButton deleteTab = new TitleBar.TitleButton(icon, title, listener2);
        tabs.add(deleteTab);

        icon = new TitleBar.IconRes(R.drawable.vt_icon_rename);
        title = new TitleBar.TextRes(R.string.rename);
        ActivityCallbackHolder listener3 = new ActivityCallbackHolder(this);
        TitleBar.TitleButton renameTab = new TitleBar.TitleButton(icon, title, listener3);
        tabs.add(renameTab);

        icon = new TitleBar.IconRes(R.drawable.vt_icon_open_with);
        title = new TitleBar.TextRes(R.string.open_with);
        ControlActionListener listener4 = new ControlActionListener(this);
        TitleBar.TitleButton openWithTab = new TitleBar.TitleButton(icon, title, listener4);
        tabs.add(openWithTab);

        icon = new TitleBar.IconRes(R.drawable.ic_detail_info);
        title = new TitleBar.TextRes(R.string.detail);
        CallbackAdapter listener5 = new CallbackAdapter(this);
        TitleBar.TitleButton detailTab = new TitleBar.TitleButton(icon, title, listener5);
        tabs.add(detailTab);

        return tabs;
    }

    @Override
    public void finish() {
        SharedPreferences sharedPreferences = getSharedPreferences("th_video_player_config", MODE_PRIVATE);
        // A missing preferences object counts as a false flag, so the ad runs only when no
        // floating window is flagged and no license is held; otherwise the activity closes at
        // once.
        if ((sharedPreferences != null ? !sharedPreferences.getBoolean("is_showing_floating_window", false) : true)
                && !LicenseCache.getInstance().isLicensed()) {
            InterstitialAdController.getInstance().showAd(this, "I_CloseFile", new InterstitialAdController.AdShowCallback() {
                @Override
                public final void onAdDismissed() {
                    // Calls super.finish directly and skips this override, so dismissing the ad
                    // cannot start another ad.
                    finishFromDialog();
                }
            });
            // Returns without closing; the dismiss callback does the closing.
            return;
        }
        super.finish();
    }

    private void finishFromDialog() {
        super.finish();
    }

    public abstract void loadContent();

    public abstract void setupViews();

    public abstract void bindListeners();

    public abstract void releasePlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips title bar styling when the activity is already finishing after the superclass
        // setup.
        if (isFinishing()) {
            return;
        }
        TitleBar titleBar = getTitleBar();
        // Only the popup menu background is replaced before the configuration is applied.
        if (titleBar != null) {
            TitleBar.Configure configure = titleBar.getConfigure();
            Drawable popUpIcon = ContextCompat.getDrawable(this, R.drawable.vt_bg_title_bar_popup_menu);
            configure.titleBar.popupMenuBackground = popUpIcon;
            configure.apply();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences.Editor editor = null;
        SharedPreferences sp_player = getSharedPreferences("th_video_player_config", MODE_PRIVATE);
        if (sp_player != null) {
            editor = sp_player.edit();
        }
        if (editor != null) {
            // Clearing the flag on every resume makes the next finish eligible for the
            // interstitial again.
            editor.putBoolean("is_showing_floating_window", false);
            editor.apply();
        }
    }
}
