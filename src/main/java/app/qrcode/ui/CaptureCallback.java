/*
 * Receives the result of the CameraX capture that ActionClickListener starts for
 * FindByPicActivity. On success it stores the saved image's uri on the activity and scans it; on
 * failure it only logs.
 */
package app.qrcode.ui;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

public final class CaptureCallback implements ImageCapture.OnImageSavedCallback {

    public final FindByPicActivity activity;

    public CaptureCallback(FindByPicActivity callingActivity) {
        activity = callingActivity;
    }

    /** The saved picture becomes the activity's image and is scanned. */
    @Override
    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
        activity.imageUri = outputFileResults.getSavedUri();
        String message = "Photo capture succeeded: " + activity.imageUri;
        activity.scanImage(true);
        FindByPicActivity.LOG.debug(message);
    }

    @Override
    public void onError(@NonNull ImageCaptureException exception) {
        // Nothing on the activity changes here. lastTakePhotoTime was already updated at the tap,
        // so retries within that second are still ignored.
        FindByPicActivity.LOG.error("Photo capture failed: " + exception.getMessage(), null);
    }
}
