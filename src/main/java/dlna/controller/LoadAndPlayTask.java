package dlna.controller;

import app.cast.CastController;
import cast.Consumer2;
import app.player.CastLocalCallback;
import app.cast.state.CastPlayerState;

import android.content.Context;
import android.os.SystemClock;

public final class LoadAndPlayTask implements Runnable {

    public final CastController controller;

    public final Context context;

    public final Consumer2 callback;

    public final String url;

    public LoadAndPlayTask(final CastController controller, final Context context, final String url, final CastLocalCallback callback) {
        this.controller = controller;
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final CastController controller = this.controller;
        final var url = this.url;
        final var callback = this.callback;
        // onLoadUrlResult reports a failed load, or marks the state TRANSITIONING, waits, records
        // the start time and plays, handing the result to the callback.
        controller.playingDevice.loadMedia(this.context, url, res -> controller.onLoadUrlResult(callback == null ? null : callback::accept, res, "loadUrl"));
    }

}
