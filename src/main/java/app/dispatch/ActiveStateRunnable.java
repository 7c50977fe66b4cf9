/*
 * Applies an active or inactive state to a shared CameraControlUpdater. On becoming active with an
 * update pending, it queues an ActionRunnable with code 9 on the camera controller's executor and
 * clears the flag. On becoming inactive, it fails any outstanding completer with a
 * TorchControlException and drops it.
 */
package app.dispatch;

import app.callback.CameraControl;

import camera.CameraController;

import ui.listeners.ActionRunnable;

/**
 * Runnable that applies an active-state change to a {@link CameraControlUpdater}.
 */
public final class ActiveStateRunnable implements Runnable {

    public final CameraControlUpdater owner;
    public final boolean active;

    public ActiveStateRunnable(CameraControlUpdater owner, boolean active) {
        this.owner = owner;
        this.active = active;
    }

    @Override
    public final void run() {
        CameraControlUpdater updater = owner;
        // A state equal to the current one does nothing, so repeated calls neither requeue the
        // update nor fail a completer twice.
        if (updater.active != active) {
            updater.active = active;
            if (updater.active) {
                if (updater.pendingUpdate) {
                    CameraController control = updater.cameraController;
                    ActionRunnable runnable = new ActionRunnable(control, 9);
                    control.executor.execute(runnable);
                    updater.pendingUpdate = false;
                }
            } else {
                // Cancel the pending completer since the camera control has become inactive.
                if (updater.completer != null) {
                    updater.completer.setException(new CameraControl.TorchControlException(
                            "The camera control has became inactive."));
                    updater.completer = null;
                }
            }
        }
    }
}
