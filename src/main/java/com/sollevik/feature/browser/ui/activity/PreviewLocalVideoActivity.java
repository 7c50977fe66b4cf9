/*
 * Plays a list of local video URIs in the shared player screen, passing the list through the
 * process-wide ObjectCache under the key "url_data_list". createFloatingWindow puts the current
 * list into the cache before it builds the floating view. setPlayInfo reads the list back from the
 * same key, so the list must be cached before setPlayInfo runs or the activity closes itself.
 * setPlayInfo then picks a start position and binds the list to the video fragment it finds by
 * tag.
 */
package com.sollevik.feature.browser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.playback.PlaybackArguments;
import app.lifecycle2.Logger2;
import app.media2.BrowserTrackHelper;
import app.player.ui.VideoViewFragment;
import app.mvp2.Presenter;
import app.util.ObjectCache;
import app.video.UriMediaCursor;

import com.sollevik.feature.browser.ui.view.PreviewLocalVideoFloatingView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.common.UriData;
import com.welvelix.thvideoplayer.floating.FloatingWindowView;

import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public class PreviewLocalVideoActivity extends ThVideoViewActivity<Presenter> {

    public static final Logger2 LOG =
            new Logger2(PreviewLocalVideoActivity.class.getSimpleName());
    /**
     * Starts empty and is replaced by whatever setPlayInfo reads from the cache.
     */
    public List<UriData> urlDataList = new ArrayList<>();

    @Override
    public final FloatingWindowView createFloatingWindow(Context context) {
        ObjectCache.getInstance().put(urlDataList, "url_data_list");
        return new PreviewLocalVideoFloatingView(context);
    }

    @Override
    public final void setPlayInfo(@NonNull PlaybackArguments params) {
        urlDataList = (List<UriData>) ObjectCache.getInstance().take("url_data_list");
        // Null covers a missing cache entry, and an empty list leaves nothing to play, so the
        // screen finishes instead of binding.
        if (urlDataList == null || urlDataList.isEmpty()) {
            finish();
            return;
        }
        int position = params.index;
        // A negative index means the arguments carry no position, so the intent extra is used
        // instead. For example, index -1 with extra 3 gives 3, and a missing extra gives 0.
        if (position < 0) {
            Intent intent = getIntent();
            if (intent != null) {
                position = intent.getIntExtra("key_position", 0);
            }
        }
        UriMediaCursor cursor = new UriMediaCursor(urlDataList);
        Bundle bundle = params.extras;
        FragmentManager fm = getSupportFragmentManager();
        VideoViewFragment videoFragment = (ThVideoViewActivity.VideoFragment) fm.findFragmentByTag("VIDEO_FRAGMENT");
        // Without a fragment tagged "VIDEO_FRAGMENT", nothing is bound and playback never starts.
        if (videoFragment == null) {
            return;
        }
        videoFragment.bindVideoData(cursor, bundle, position);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may already have finished the activity, so styling and event sending are
        // skipped for a closing screen.
        if (isFinishing()) {
            return;
        }
        LOG.debug("intent is: " + getIntent(), null);

        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            TitleBar.Configure configure = titleBar.getConfigure();
            Drawable drawable = ContextCompat.getDrawable(this,
                    R.drawable.shape_bg_titlebar_popup_menu_video_player);
            titleBar.popupMenuBackground = drawable;
            configure.apply();
        }

        LOG.debug("onCreate", null);
        // Sends a null link and false here, while the online preview sends its link and true.
        BrowserTrackHelper.getInstance().sendPlayVideoEvent(null, false);
    }
}
