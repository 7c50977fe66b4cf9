/*
 * A Runnable that asks the controller's playingDevice to seek to position and hands the Boolean
 * answer to callback on the same thread. setPosition returns its answer directly, so run waits for
 * the device.
 */
package app.cast;

import app.cast.core.ResultCallback;

public final class SeekTask implements Runnable {
    public final CastController controller;
    public final long position;
    public final ResultCallback callback;

    public SeekTask(CastController castController, long j, ResultCallback holePositionCallback) {
        this.controller = castController;
        this.position = j;
        this.callback = holePositionCallback;
    }

    @Override
    public final void run() {
        // playingDevice must be non-null when the task runs.
        Boolean result = controller.playingDevice.setPosition(this.position);
        callback.onResult(result);
    }
}
