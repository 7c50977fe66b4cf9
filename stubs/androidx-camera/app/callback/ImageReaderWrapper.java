// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves:
// its image reader proxy over a platform ImageReader (AndroidImageReaderProxy), under the name
// that the program's capture pipeline app.callback.SurfaceProcessorPipeline gives it, with only the
// steps that the pipeline and the holder app.dispatch4.TaskRunnable6 call. There is no camera, so
// no image ever reaches the reader and the listener is never told.
package app.callback;

import android.media.ImageReader;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class ImageReaderWrapper {
    private final ImageReader imageReader;

    public ImageReaderWrapper(ImageReader imageReader) {
        this.imageReader = imageReader;
    }

    public Surface getSurface() {
        return imageReader.getSurface();
    }

    public void setOnImageAvailableListener(Object listener, Executor executor) {
    }

    /** No image ever waits in the reader, so there is nothing to drop. */
    public void flush() {
    }

    public void close() {
        imageReader.close();
    }
}
