/*
 * Shows a floating video window whose playlist is a list of URIs passed through the shared object
 * cache under the key url_data_list.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvelix.thvideoplayer.common.UriData;
import com.welvelix.thvideoplayer.floating.FloatingWindowView;

import app.util.ObjectCache;

import java.util.List;

import app.playback.PlaybackArguments;

import app.video.UriMediaCursor;

public class PreviewLocalVideoFloatingView extends FloatingWindowView {

    public List<UriData> uriDataList;
    public PreviewLocalVideoFloatingView(Context context) {
        super(context);
    }

    @Override
    public final boolean loadPlaylist(@NonNull PlaybackArguments params) {
        ObjectCache cache = ObjectCache.getInstance();
        // A missing or empty list releases the window and reports failure. Otherwise the list is
        // wrapped in a cursor and bound, starting at the requested index.
        uriDataList = (List<UriData>) cache.take("url_data_list");
        if (uriDataList != null && !uriDataList.isEmpty()) {
            UriMediaCursor cursor = new UriMediaCursor(uriDataList);
            bindPlaylist(cursor, params.extras, params.index);
            return true;
        } else {
            release();
            return false;
        }
    }

    @Override
    public final void returnToActivity() {
        // put uri data list into cache
        ObjectCache cache = ObjectCache.getInstance();
        // Puts the list back under the key loadPlaylist reads, before the base class returns to
        // the activity.
        cache.put(uriDataList, "url_data_list");
        super.returnToActivity();
    }
}
