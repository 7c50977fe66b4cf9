/*
 * Resolves the URI to a file path through UriUtils on whichever thread runs this task. The result,
 * with title, position and callback, is then posted to a PlayLocalFileTask through
 * MainThreadHandler.
 */
package app.video;

import android.net.Uri;

import app.lifecycle2.MainThreadHandler;
import app.util.UriUtils;

public final class ResolvePathTask implements Runnable {
    public final CastVideoPlayer player;
    public final Uri uri;
    public final String title;
    public final int position;
    public final VideoLoadCallback callback;

    public ResolvePathTask(
            CastVideoPlayer player,
            Uri uri,
            String title,
            int position,
            VideoLoadCallback callback) {
        this.player = player;
        this.uri = uri;
        this.title = title;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String path = UriUtils.getPath(
                this.player.context,
                this.uri
        );
        // The path may be null when it cannot be resolved. PlayLocalFileTask turns that into a
        // false result, so no check is needed here.
        MainThreadHandler.post(
                new PlayLocalFileTask(
                        this.player,
                        path,
                        this.title,
                        this.position,
                        this.callback
                )
        );
    }
}
