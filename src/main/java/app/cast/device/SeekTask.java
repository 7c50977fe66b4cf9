package app.cast.device;

import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Seeks the current remote media when run from the main thread queue. The controller's client is
 * read at run time, so a session that ends before the task runs makes it do nothing. The position
 * is in milliseconds.
 */
public final class SeekTask implements Runnable {

    public final GoogleCastDevice device;
    public final long position;

    public SeekTask(GoogleCastDevice device, long position) {
        this.device = device;
        this.position = position;
    }

    @Override
    public final void run() {
        GoogleCastController controller = device.controller;
        if (controller != null) {
            RemoteMediaClient client = controller.mediaClient;
            if (client != null) {
                client.seek(new MediaSeekOptions.Builder()
                        .setPosition(position)
                        .build());
            }
        }
    }
}
