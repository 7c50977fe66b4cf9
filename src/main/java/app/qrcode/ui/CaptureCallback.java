package app.qrcode.ui;

import camera.PhotoCapture;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

/**
 * Holds the FindByPicActivity that a photo capture reports back to.
 */
public final class CaptureCallback implements PhotoCapture.ImageSavedCallback {

    public final FindByPicActivity activity;

    public CaptureCallback(FindByPicActivity callingActivity) {
        activity = callingActivity;
    }
}
