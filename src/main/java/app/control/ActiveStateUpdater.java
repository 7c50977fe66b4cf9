/*
 * Applies a change in the camera control's active flag on whatever thread runs it, and does
 * nothing if the flag already has that value. On activation, it runs a refresh that was deferred
 * while the control was inactive. On deactivation, it ends any pending request with an
 * inactive-control exception and clears it.
 */
package app.control;

import app.camera.callbacks.l_2;

import runner.PresenterRunnable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ActiveStateUpdater implements Runnable {
    public final Camera2ControlImpl control;
    public final boolean active;

    @Override
    public final void run() {
        Camera2ControlImpl camera2ControlImpl = this.control;
        boolean newActive = this.active;
        if (camera2ControlImpl.active != newActive) {
            camera2ControlImpl.active = newActive;
            if (newActive) {
                // needsRefresh is set by updateCompleter when options change while inactive. It is
                // consumed here so the refresh runs once.
                if (camera2ControlImpl.needsRefresh) {
                    x.i_2 camera = camera2ControlImpl.camera;
                    camera.c.execute(new PresenterRunnable(camera, 3));
                    camera2ControlImpl.needsRefresh = false;
                    return;
                }
                return;
            }
            // Only the inactive path reaches this. The pending completer is ended and cleared so a
            // later capture result cannot complete it.
            CallbackToFutureAdapter.Completer<Void> completer = camera2ControlImpl.completer;
            if (completer != null) {
                completer.d(new l_2("The camera control has became inactive."));
                camera2ControlImpl.completer = null;
            }
        }
    }

    public ActiveStateUpdater(Camera2ControlImpl camera2ControlImpl, boolean active) {
        this.control = camera2ControlImpl;
        this.active = active;
    }
}
