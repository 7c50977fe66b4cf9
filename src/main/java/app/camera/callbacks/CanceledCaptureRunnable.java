/*
 * Reports a canceled photo request by building a capture exception with code 0 and logging its
 * message at debug level; nothing is thrown.
 */
package app.camera.callbacks;

import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

import app.callback.CaptureException;
public final class CanceledCaptureRunnable implements Runnable {

    @Override
    public final void run() {
        Throwable e = new CaptureException(0, "Request is canceled", null);
        FindByPicActivity.LOG.d("Photo capture failed: " + e.getMessage(), null);
    }
}
