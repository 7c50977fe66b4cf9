package app.camera.impl;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

import app.callback.ImageProxy;

/**
 * An image reader as the camera code wraps it (ReferenceCountedImageReader): images are taken from
 * it and the listener is told, on its executor, when one is available.
 */
public interface ImageReaderProxy {

    @Nullable
    ImageProxy acquireLatestImage();

    @Nullable
    ImageProxy acquireNextImage();

    void close();

    int getHeight();

    int getWidth();

    int getImageFormat();

    int getMaxImages();

    @Nullable
    Surface getSurface();

    void setOnImageAvailableListener(@NonNull OnImageAvailableListener listener, @NonNull Executor executor);

    void clearOnImageAvailableListener();

    interface OnImageAvailableListener {
        void onImageAvailable(@NonNull ImageReaderProxy imageReader);
    }
}
