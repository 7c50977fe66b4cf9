/*
 * Resumes the controller's playing device at the stored position when run, and sets the controller
 * state to PLAYING only when the device reports success.
 */
package dlna.controller;

import app.cast.CastController;
import cast.Consumer2;
import app.cast.state.CastPlayerState;

public final class PlayTask implements Runnable {

    public final CastController controller;

    public final long position;

    public final Consumer2 callback;

    public PlayTask(final CastController controller, final long position, final Consumer2 callback) {
        this.controller = controller;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final CastController controller = this.controller;
        controller.playingDevice.resume(this.position, res -> {
            if (res) {
                controller.state = CastPlayerState.PLAYING;
            }
            // Called for failures too, and without a null check, so callback must be non-null.
            callback.accept(res);
        });
    }
}
