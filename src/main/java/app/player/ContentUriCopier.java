/*
 * Turns a content URI into a local file path for RemotePlayer, which runs it on a new thread
 * because UriUtils.getPath may block on a content resolver. It then posts a
 * BackgroundDispatchRunnable through MainThreadRunner with the resolved path, header JSON, start
 * position and callback, so playback continues from a file path.
 */
package app.player;

import android.net.Uri;

import app.log2.MainThreadRunner;
import bookmark.tasks.BackgroundDispatchRunnable;
import filemanager.ui.VideoPlayCallback;
import app.util.UriUtils;

public final class ContentUriCopier implements Runnable {
    public final RemotePlayer player;
    public final Uri contentUri;
    public final String headersJson;
    public final int position;
    public final Controller.CompletionCallback callback;

    public ContentUriCopier(RemotePlayer player, Uri uri, String headersJson, int position, VideoPlayCallback callback) {
        this.player = player;
        this.contentUri = uri;
        this.headersJson = headersJson;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String localPath = UriUtils.getPath(player.context, contentUri);
        // The cast to VideoPlayCallback always holds, because the only constructor accepts only a
        // VideoPlayCallback for this field.
        MainThreadRunner.post(new BackgroundDispatchRunnable(player, localPath, headersJson, position, (VideoPlayCallback)callback));
    }
}
