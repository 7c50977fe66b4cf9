/*
 * Loads one video on the receiver with autoplay. It builds a buffered movie MediaInfo from the
 * stored URL and title and sends it through the controller's RemoteMediaClient, with
 * LoadResultCallback reporting the outcome. The task runs either directly from loadMedia or later
 * from onSessionStarted, and it reads the session and client when it runs, not when it is built.
 * Without both of them it reports false at once.
 */
package app.cast.device;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.core.ResultCallback;

public final class LoadMediaTask implements Runnable  {

    public final GoogleCastController controller;
    public final String title;
    public final String url;
    public final ResultCallback<Boolean> callback;

    public LoadMediaTask(GoogleCastController controller, String title, String url, ResultCallback<Boolean> callback) {
        this.controller = controller;
        this.title = title;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CastSession session = controller.castSession;
        if (session != null && controller.mediaClient != null) {
            MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            movieMetadata.putString(MediaMetadata.KEY_TITLE, title);

            MediaInfo mediaInfo = new MediaInfo.Builder(url)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("video/*")
                    .setMetadata(movieMetadata)
                    .build();

            RemoteMediaClient client = controller.mediaClient;
            if (client != null) {
                // The load result arrives asynchronously through LoadResultCallback, so the
                // caller's callback fires later, not inside run.
                client.load(new MediaLoadRequestData.Builder()
                                .setMediaInfo(mediaInfo)
                                .setAutoplay(true)
                                .build())
                        .setResultCallback(new LoadResultCallback(callback));
            }

        } else {
            this.callback.onResult(false);
        }
    }
}
