/*
 * Floating playback window for download tasks. loadPlaylist queues a BackgroundTask on
 * TaskExecutor.executor with the callback holder and the play arguments, then returns. When the
 * holder's callback receives a task cursor, it wraps it in a new CursorDataSource and binds it as
 * the playlist, passing extra and forceIndex unchanged.
 */
package com.sollevik.feature.browser.ui.activity.video;

import android.content.Context;
import android.os.Bundle;

import com.welvelix.thvideoplayer.floating.FloatingWindowView;

import app.lifecycle2.TaskExecutor;
import app.database2.CursorWrapper;
import app.download.DownloadTaskCursor;
import app.ui.CursorDataSource;
import app.ui.listener.BackgroundTask;
import app.playback.PlaybackArguments;

public class DownloadTaskVideoPlayerFloatingView extends FloatingWindowView{

    public static final int DEFAULT_POSITION;

    public final PlaybackCallbackHolder callbackHolder = new PlaybackCallbackHolder(new PlaybackCallbackHolder.PlaybackCallback() {
        @Override
        public final void onDataReady(DownloadTaskCursor download, Bundle extra, int forceIndex) {
            CursorDataSource dataSource = new CursorDataSource();
            // Release the previous cursor before attaching the new one
            CursorWrapper oldCursor = dataSource.cursor;
            if (oldCursor != null) {
                oldCursor.close();
            }
            dataSource.cursor = download;
            DownloadTaskVideoPlayerFloatingView.this.bindPlaylist(dataSource, extra, forceIndex);
        }
    });

    static {
        DEFAULT_POSITION = 0;
    }

    public DownloadTaskVideoPlayerFloatingView(Context context) {
        super(context);
    }

    @Override
    public final boolean loadPlaylist(PlaybackArguments playInfo) {
        PlaybackCallbackHolder holder = this.callbackHolder;
        BackgroundTask task = new BackgroundTask(0, holder, playInfo);
        TaskExecutor.executor.execute(task);
        // True is returned as soon as the task is queued, before any data arrives, so callers
        // cannot assume the playlist is bound yet.
        return true;
    }
}
