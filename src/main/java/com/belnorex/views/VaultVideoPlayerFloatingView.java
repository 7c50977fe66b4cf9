/*
 * A floating video player that gets its playlist from the shared ObjectCache under the key
 * url_data_list and puts it back there when it returns to the activity.
 */
package com.belnorex.views;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvelix.thvideoplayer.common.UriData;
import com.welvelix.thvideoplayer.floating.FloatingWindowView;

import app.util.ObjectCache;

import java.util.List;

import app.playback.PlaybackArguments;

import app.video.UriMediaCursor;

public class VaultVideoPlayerFloatingView extends FloatingWindowView {

    public List<UriData> urlDataList;

    public VaultVideoPlayerFloatingView(Context context) { super(context); }

    @Override
    public final boolean loadPlaylist(@NonNull PlaybackArguments videoInfo) {
        urlDataList = (List<UriData>) ObjectCache.getInstance().take("url_data_list");
        // A missing or empty list releases the player and reports failure instead of binding.
        if (urlDataList == null || urlDataList.isEmpty()){
            release();
            return false;
        }
        UriMediaCursor mediaCursor = new UriMediaCursor(urlDataList);
        return bindPlaylist(mediaCursor, videoInfo.extras, videoInfo.index);
    }

    @Override
    public final void returnToActivity() {
        // Stores the list under the same key before super runs, so the cache holds it again when
        // control returns.
        ObjectCache.getInstance().put(urlDataList,"url_data_list");
        super.returnToActivity();
    }
}
