/*
 * Receives the result of a PixelCopy capture and logs it, at debug level on success and at error
 * level with the numeric result code on any failure.
 */
package app.player;

import android.view.PixelCopy;

public final class CaptureFinishListener implements PixelCopy.OnPixelCopyFinishedListener {
    @Override
    public final void onPixelCopyFinished(int result) {
        if (result == PixelCopy.SUCCESS) {
            VideoPlayerUtils.logger.debug("Capture successful");
        } else {
            VideoPlayerUtils.logger.error("Capture failed: " + result, (Throwable)null);
        }

    }
}
