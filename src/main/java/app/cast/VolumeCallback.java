/*
 * Receives a device's answer to a volume change: logs it, sets volumeReady back to true so
 * setVolume accepts the next request, and forwards the Boolean to the optional callback.
 */
package app.cast;

import app.cast.core.ResultCallback;

public final class VolumeCallback implements ResultCallback {
    public final CastController controller;
    public final ResultCallback callback;

    public VolumeCallback(CastController castController, ResultCallback resultCallback) {
        this.controller = castController;
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        CastController castController = this.controller;
        CastController.log.info("==============> ThinkCastController > setVolume > set volume result: " + bool);
        // Reset on both TRUE and FALSE, so a failed change does not block later ones. If the
        // device never answers, volumeReady stays false and setVolume keeps answering FALSE.
        castController.volumeReady = true;
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(bool);
        }
    }
}
