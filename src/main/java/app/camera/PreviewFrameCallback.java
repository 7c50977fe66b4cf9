/*
 * Passes one preview frame to the handler that requestPreviewFrame last set, as a message with
 * what set to messageId, the camera resolution's x and y as arguments, and the raw bytes as its
 * object. A frame that arrives without a handler or resolution is dropped and only logged.
 */
package app.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class PreviewFrameCallback implements Camera.PreviewCallback {

    public final ConfigManager configManager;
    public Handler handler;
    public int messageId;

    public PreviewFrameCallback(ConfigManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = this.configManager.cameraResolution;
        Handler thePreviewHandler = this.handler;
        if (cameraResolution != null && thePreviewHandler != null) {
            Message message = thePreviewHandler.obtainMessage(this.messageId, cameraResolution.x, cameraResolution.y, data);
            message.sendToTarget();
            // Clearing the handler means each request yields at most one message.
            this.handler = null;
        } else {
            Log.d("e", "Got preview callback, but no handler or resolution available");
        }
    }

}
