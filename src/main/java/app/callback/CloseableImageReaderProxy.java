/*
 * Wraps an ImageReaderProxy so that every call runs under one lock and each acquired image is
 * handed out as a OnceClosedImageProxy carrying imageCloseListener. openCount counts the images
 * handed out. markForClose sets closed, stops image-available callbacks, and closes the reader at
 * once only when openCount is zero.
 */
package app.callback;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.impl.ImageReaderProxy;

import java.util.concurrent.Executor;

public final class CloseableImageReaderProxy implements ImageReaderProxy {
    public final Object lock = new Object();
    public final ImageReaderProxy imageReaderProxy;
    @Nullable
    public final Surface surface;
    /**
     * Incremented under lock once for each non-null image handed out.
     */
    public int openCount = 0;
    public boolean closed = false;
    public final OnImageCloseListener imageCloseListener = new OnImageCloseListener(this);

    public CloseableImageReaderProxy(@NonNull ImageReaderProxy imageReaderProxy) {
        this.imageReaderProxy = imageReaderProxy;
        // The surface is captured once here, and close releases this captured surface rather than
        // a fresh one from getSurface.
        this.surface = imageReaderProxy.getSurface();
    }

    @Nullable
    @Override
    public Surface getSurface() {
        synchronized (lock) {
            return imageReaderProxy.getSurface();
        }
    }

    @Override
    public int getImageFormat() {
        synchronized (lock) {
            return imageReaderProxy.getImageFormat();
        }
    }

    @Override
    public int getMaxImages() {
        synchronized (lock) {
            return imageReaderProxy.getMaxImages();
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            // The captured surface, if the reader had one, is released before the wrapped reader
            // is closed.
            if (surface != null) {
                surface.release();
            }

            imageReaderProxy.close();
        }
    }

    @Nullable
    @Override
    public ImageProxy acquireLatestImage() {
        synchronized (lock) {
            final ForwardingImageProxy wrappedImageProxy;

            ImageProxy imageProxy = imageReaderProxy.acquireLatestImage();
            // A null from the wrapped reader is passed through and leaves openCount unchanged.
            if (imageProxy != null) {
                openCount++;
                // The once-closed wrapper keeps a repeated close on the same image from reaching
                // the wrapped image a second time.
                wrappedImageProxy = new OnceClosedImageProxy(imageProxy);
                wrappedImageProxy.addOnCloseListener(imageCloseListener);
            } else {
                wrappedImageProxy = null;
            }

            return wrappedImageProxy;
        }
    }

    @Nullable
    @Override
    public ImageProxy acquireNextImage() {
        synchronized (lock) {
            final ForwardingImageProxy wrappedImageProxy;

            ImageProxy imageProxy = imageReaderProxy.acquireNextImage();
            if (imageProxy != null) {
                openCount++;
                wrappedImageProxy = new OnceClosedImageProxy(imageProxy);
                wrappedImageProxy.addOnCloseListener(imageCloseListener);
            } else {
                wrappedImageProxy = null;
            }

            return wrappedImageProxy;
        }
    }

    @Override
    public void clearOnImageAvailableListener() {
        synchronized (lock) {
            imageReaderProxy.clearOnImageAvailableListener();
        }
    }

    public void markForClose() {
        synchronized (lock) {

            closed = true;

            imageReaderProxy.clearOnImageAvailableListener();

            // If images are still open, the reader stays open after markForClose; otherwise it is
            // closed immediately.
            if (openCount == 0) {
                close();
            }
        }
    }

    @Override
    public int getHeight() {
        synchronized (lock) {
            return imageReaderProxy.getHeight();
        }
    }

    @Override
    public int getWidth() {
        synchronized (lock) {
            return imageReaderProxy.getWidth();
        }
    }

    @Override
    public void setOnImageAvailableListener(@NonNull ImageReaderProxy.OnImageAvailableListener imageAvailableListener,
                                            @NonNull Executor executor) {
        synchronized (lock) {
            // The caller's listener and this proxy are wrapped in an ImageAvailableTask before
            // registration on the given executor.
            imageReaderProxy.setOnImageAvailableListener(new ImageAvailableTask(1,this, imageAvailableListener), executor);
        }
    }
}
