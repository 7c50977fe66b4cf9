package dlna.controller;

import cast.Consumer2;
import app.cast.state.CastPlayerState;

public final class PlayTask implements Runnable {

    public final ThinkCastController controller;

    public final long position;

    public final Consumer2 callback;

    public PlayTask(final ThinkCastController controller, final long position, final Consumer2 callback) {
        this.controller = controller;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final ThinkCastController controller = this.controller;
        final var renderer = controller.renderer;
        final boolean res = renderer.playAt(this.position);
        if (res) {
            controller.state = CastPlayerState.PLAYING;
        }
        callback.accept(res);
    }
}
