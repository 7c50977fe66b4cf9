// Stand-in for a CameraX internal (camera-core's image saver, package-private in the library) under
// the name that the program's holders give it; CameraX is not on the build's class path (see
// androidx-camera). Only what the holders app.dispatch4.DispatchRunnable6 and DispatchRunnable12
// and the program's callback types use: the callback type, the save error codes, the output file
// options (d), the user's executor (e), the callback (callbackHolder) and the error step (b); for
// app.dispatch4.ActionRunnable6, the saver as the library builds it (image, options, rotation,
// quality, the user's executor, the I/O executor, the callback) and its run step. There is no
// camera, so no image is ever saved and none is ever made: run does nothing.
package app.callback;

import androidx.camera.core.ImageCapture;

import java.util.concurrent.Executor;

public class ImageSaver implements Runnable {
    /** Hears the outcome of one save. */
    public interface Callback {
    }

    public enum ErrorCode {
        FILE_IO_FAILED,
        ENCODE_FAILED,
        CROP_FAILED,
        UNKNOWN
    }

    public ImageCapture.OutputFileOptions d;
    public Executor e;
    public Callback callbackHolder;

    public ImageSaver() {
    }

    public ImageSaver(Object image, ImageCapture.OutputFileOptions options, int rotation, int quality,
            Executor userExecutor, Executor ioExecutor, Callback callback) {
        this.d = options;
        this.e = userExecutor;
        this.callbackHolder = callback;
    }

    @Override
    public void run() {
    }

    /** Reports a failed save; there is no camera, so no save is ever made to fail. */
    public void b(ErrorCode errorCode, String message, Exception cause) {
    }
}
