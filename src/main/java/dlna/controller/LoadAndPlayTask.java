package dlna.controller;

import cast.Consumer2;
import app.player.CastLocalCallback;
import app.cast.state.CastPlayerState;

import android.content.Context;
import android.os.SystemClock;

public final class LoadAndPlayTask implements Runnable {

    public final ThinkCastController controller;

    public final Context context;

    public final Consumer2 callback;

    public final String url;

    public LoadAndPlayTask(final ThinkCastController controller, final Context context, final String url, final CastLocalCallback callback) {
        this.controller = controller;
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final ThinkCastController controller = this.controller;
        final var renderer = controller.renderer;
        final var url = this.url;
        final boolean res = renderer.loadUrl(url);
        final var callback = this.callback;
        if (!res) {
            ThinkCastController.logger.error("Fail to setAVTransportURI", null);
            if (callback != null) {
                callback.accept(false);
            }
            return;
        }
        controller.state = CastPlayerState.TRANSITIONING;
        try {
            Thread.sleep(3000L);
        } catch (final InterruptedException e) {
          ThinkCastController.logger.error(null, e);
        }
        controller.startTime = SystemClock.elapsedRealtime();
        final boolean result = controller.renderer.play();
        if (callback != null) {
            callback.accept(result);
        }
    }

}
