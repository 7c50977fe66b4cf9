/*
 * Holds one PlayCallback in a final field, set once at construction, so the callback can be passed
 * around as an object.
 */
package com.sollevik.feature.browser.ui.activity.video;

import app.download.DownloadTaskCursor;

import android.os.Bundle;

public final class PlayCallbackHolder {

    public final PlayCallback callback;

    public PlayCallbackHolder(PlayCallback callback) {
        // A null callback is stored as given, because nothing here checks it.
        this.callback = callback;
    }

    public interface PlayCallback {
        void onDataReady(DownloadTaskCursor taskCursor, Bundle params, int currentIndex, boolean showClearHistoryHint);
    }
}
