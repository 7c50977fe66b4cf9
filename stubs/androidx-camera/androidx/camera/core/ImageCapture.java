// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves.
// A still-picture use case. There is no camera here: every picture fails at once with
// ImageCaptureException.ERROR_CAMERA_CLOSED, reported through the callback on the given executor.
package androidx.camera.core;

import android.net.Uri;

import java.io.File;
import java.util.concurrent.Executor;

public final class ImageCapture {
    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    /** An in-memory capture's callback; no capture is ever made, so it is never told anything. */
    public abstract static class OnImageCapturedCallback {
    }

    /**
     * One queued capture request (package-private in the library), under the name that the program
     * gives its callback field: request. No request is ever queued.
     */
    public static final class ImageCaptureRequest {
        public OnImageCapturedCallback request;
    }

    public static final class OutputFileOptions {
        public final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public void takePicture(OutputFileOptions options, Executor executor, final OnImageSavedCallback callback) {
        executor.execute(() -> callback.onError(
                new ImageCaptureException(ImageCaptureException.ERROR_CAMERA_CLOSED, "No camera", null)));
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
