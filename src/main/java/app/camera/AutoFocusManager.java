package app.camera;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.Collections;

import app.lifecycle2.Logger2;

/**
 * Focus for the scan preview: made by CameraManager.startPreview on the open camera, and told the
 * focus area (camera space, -1000..1000) that CameraManager computes from the view.
 */
@SuppressWarnings("deprecation")
public final class AutoFocusManager {

    public static final Logger2 LOG = new Logger2("AutoFocusManager");

    public final Camera camera;

    public AutoFocusManager(Camera camera) {
        this.camera = camera;
    }

    /**
     * Sets the area as the camera's focus and metering area, then focuses once on it.
     */
    public final void setFocusArea(Rect rect) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() <= 0) {
                return;
            }
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            }
            camera.setParameters(parameters);
            camera.autoFocus(null);
        } catch (RuntimeException ex) {
            LOG.error("setFocusArea failed", ex);
        }
    }
}
