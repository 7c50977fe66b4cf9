package com.sollevik.feature.browser.ui.activity.video;

import android.os.Bundle;

import app.download.DownloadTaskCursor;

/**
 * Holds the callback that receives the loaded download task cursor.
 */
public final class PlaybackCallbackHolder {

    /**
     * Fixed at construction and handed to background tasks so they can deliver their result.
     */
    public final PlaybackCallback callback;

    public PlaybackCallbackHolder(PlaybackCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the cursor of download tasks to play.
     */
    public interface PlaybackCallback {
        /**
         * Delivers the loaded cursor together with the extras and index to use when binding it.
         */
        void onDataReady(DownloadTaskCursor download, Bundle extra, int forceIndex);
    }
}
