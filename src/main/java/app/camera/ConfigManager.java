package app.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

/**
 * Works out the screen and camera preview resolutions and sets the camera's preview parameters
 * for {@link CameraManager}.
 */
public final class ConfigManager {
    public final Context context;
    public Point screenResolution;
    public Point cameraResolution;

    public ConfigManager(Context context) {
        this.context = context;
    }

    /** Reads the screen size and picks the preview size closest to it. */
    public void initFromCamera(Camera camera) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point screen = new Point();
        display.getSize(screen);
        this.screenResolution = screen;
        this.cameraResolution = findBestPreviewSize(camera.getParameters(), screen);
    }

    /** Sets the chosen preview size and a continuous or auto focus mode where supported. */
    public void applyParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return;
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        if (cameraResolution != null) {
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
    }

    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        Camera.Size fallback = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return new Point(fallback.width, fallback.height);
        }
        // The preview runs in landscape, so the screen's long side is matched to the width.
        int screenLong = Math.max(screen.x, screen.y);
        int screenShort = Math.min(screen.x, screen.y);
        double screenRatio = (double) screenLong / screenShort;
        Camera.Size best = null;
        double bestScore = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int longSide = Math.max(size.width, size.height);
            int shortSide = Math.min(size.width, size.height);
            double score = Math.abs((double) longSide / shortSide - screenRatio) * 1000
                    + Math.abs(longSide * shortSide - screenLong * screenShort) / 1000.0;
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return new Point(best.width, best.height);
    }
}
