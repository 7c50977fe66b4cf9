package app.ui.listener;

import app.download.DownloadTaskCursor;
import app.playback.PlaybackArguments;

import com.sollevik.feature.browser.ui.activity.video.PlaybackCallbackHolder;

/**
 * Posted to the main thread once the video list is loaded: hands the player the cursor, the
 * request's intent extras and the index to start at.
 */
public final class PlaylistReadyTask implements Runnable {
    public final PlaybackCallbackHolder holder;
    public final DownloadTaskCursor cursor;
    public final PlaybackArguments request;
    public final int position;

    public PlaylistReadyTask(PlaybackCallbackHolder holder, DownloadTaskCursor cursor, PlaybackArguments request, int position) {
        this.holder = holder;
        this.cursor = cursor;
        this.request = request;
        this.position = position;
    }

    @Override
    public final void run() {
        holder.callback.onDataReady(cursor, request.intentExtras, position);
    }
}
