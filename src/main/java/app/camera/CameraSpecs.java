package app.camera;

import java.util.List;

// What CameraExecutor.setThreadPoolSize reads from the camera set-up: the supported sizes, one
// worker thread per entry.
public interface CameraSpecs {
    List<?> getSupportedSizes();
}
