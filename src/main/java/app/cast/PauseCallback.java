/*
 * Passes a device's pause answer to the wrapped callback, setting the controller's state to PAUSED
 * first only when the answer is TRUE. callback is called without a null check, so it must be set.
 */
package app.cast;


import app.cast.core.ResultCallback;

import app.cast.state.CastPlayerState;

public final class PauseCallback implements ResultCallback {
    public final CastController controller;
    public final ResultCallback callback;

    public PauseCallback(CastController castController, ResultCallback vcVar) {
        this.controller = castController;
        this.callback = vcVar;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool) {
            CastPlayerState paused = CastPlayerState.PAUSED;
            controller.state = paused;
        }
        this.callback.onResult(bool);
    }
}
