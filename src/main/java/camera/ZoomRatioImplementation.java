/*
 * Zoom support backed by the camera's zoom-ratio control. The limits come from
 * CONTROL_ZOOM_RATIO_RANGE, read once at construction. Every request gets a ratio of 1.0, and
 * capture results and reset are ignored.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import androidx.annotation.NonNull;

import camera.compat.CharacteristicsCompat;
import camera.config.Camera2RequestConfig;

public final class ZoomRatioImplementation implements ZoomStateManager.ZoomImplementation {

    public final Range<Float> zoomRange;

    public ZoomRatioImplementation(@NonNull CharacteristicsCompat characteristics) {
        zoomRange = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override
    public final void onCaptureResult(@NonNull TotalCaptureResult totalCaptureResult) {
    }

    @Override
    public final float getMinZoom() {
        return zoomRange.getLower();
    }

    @Override
    public final void addRequestOption(@NonNull Camera2RequestConfig.Builder builder) {
        // The ratio is fixed at 1.0 here, whatever range was read.
        builder.setCaptureRequestOption(CaptureRequest.CONTROL_ZOOM_RATIO, 1.0F);
    }

    @Override
    public final float getMaxZoom() {
        return zoomRange.getUpper();
    }

    @Override
    public final void resetZoom() {
    }
}
