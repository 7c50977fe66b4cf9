/*
 * Logs the outcome of a PixelCopy request: an info line on PixelCopy.SUCCESS, otherwise an error
 * carrying the numeric result code.
 */
package app.media.ui;

import camera.CameraLogger;

import android.view.PixelCopy;

public final class SurfaceViewPixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    @Override
    public final void onPixelCopyFinished(int copyResult) {
        if(copyResult == PixelCopy.SUCCESS) {
            CameraLogger.info("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() succeeded");
        }
        else {
            CameraLogger.error("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() failed with error " + copyResult);
        }
    }
}
