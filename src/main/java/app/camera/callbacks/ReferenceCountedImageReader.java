/*
 * Wraps an image reader so that closing it can wait until images taken from it are closed. Each
 * non-null image from either acquire method is counted and wrapped, and the wrapper is given
 * releaseListener. requestClose sets the closed flag and clears the image listener, and the
 * delegate is closed only when the open count allows it. Within this class, every read or write of
 * the count and flag, and every delegate call, happens under lock.
 */
package app.camera.callbacks;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.impl.ImageReaderProxy;

import java.util.concurrent.Executor;

import app.callback.ForwardingImageProxy;
import app.callback.ImageAvailableTask;
import app.callback.ImageProxy;
import app.callback.OnImageCloseListener;
public final class ReferenceCountedImageReader implements ImageReaderProxy {

    /**
     * Guards openCount, closed and every delegate call; close listeners outside this class
     * synchronize on this same object before changing the count.
     */
    public final Object lock = new Object();
    public final OnImageCloseListener releaseListener = new OnImageCloseListener(this);

    public final ImageReaderProxy delegate;
    @Nullable
    public final Surface surface;
    /**
     * Images handed out and not yet closed; requestClose leads to a real close only when this is
     * zero.
     */
    public int openCount = 0;
    /**
     * Set only by requestClose and never cleared in this class, so once true it marks that the
     * reader should close when the count reaches zero.
     */
    public boolean closed = false;

    public ReferenceCountedImageReader(@NonNull ImageReaderProxy imageReaderProxy) {
        this.delegate = imageReaderProxy;
        // The surface is read once at construction so that close releases this same surface later.
        this.surface = imageReaderProxy.getSurface();
    }

    @Override
    public final int getImageFormat() {
        synchronized (this.lock) {
            return this.delegate.getImageFormat();
        }
    }

    @Override
    public final int getMaxImages() {
        synchronized (this.lock) {
            return this.delegate.getMaxImages();
        }
    }

    @Override
    @Nullable
    public final ImageProxy acquireLatestImage() {
        ImageProxy imageProxy;
        synchronized (this.lock) {
            ImageProxy image = this.delegate.acquireLatestImage();
            if (image != null) {
                // A null image leaves the count unchanged; a non-null one is wrapped and given
                // releaseListener, the hook through which its close is reported back.
                this.openCount++;
                ForwardingImageProxy forwardingImageProxy = new SingleCloseImageProxy(image);
                forwardingImageProxy.addOnCloseListener(this.releaseListener);
                imageProxy = forwardingImageProxy;
            } else {
                imageProxy = null;
            }
        }
        return imageProxy;
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            // The cached surface is released before the delegate closes. close checks neither
            // openCount nor closed, so deferred closing has to go through requestClose.
            if (this.surface != null) {
                this.surface.release();
            }
            this.delegate.close();
        }
    }

    @Override
    public final void setOnImageAvailableListener(@NonNull ImageReaderProxy.OnImageAvailableListener listener, @NonNull Executor executor) {
        synchronized (this.lock) {
            // The listener is wrapped in an ImageAvailableTask bound to this reader instead of
            // being passed straight to the delegate.
            this.delegate.setOnImageAvailableListener(new ImageAvailableTask(1, this, listener), executor);
        }
    }

    @Override
    @Nullable
    public final ImageProxy acquireNextImage() {
        ImageProxy imageProxy;
        synchronized (this.lock) {
            // Same counting and wrapping as acquireLatestImage.
            ImageProxy image = this.delegate.acquireNextImage();
            if (image != null) {
                this.openCount++;
                ForwardingImageProxy forwardingImageProxy = new SingleCloseImageProxy(image);
                forwardingImageProxy.addOnCloseListener(this.releaseListener);
                imageProxy = forwardingImageProxy;
            } else {
                imageProxy = null;
            }
        }
        return imageProxy;
    }

    @Override
    public final void clearOnImageAvailableListener() {
        synchronized (this.lock) {
            this.delegate.clearOnImageAvailableListener();
        }
    }

    // Closes right away if no image is open, otherwise when the last open image is released.
    public final void requestClose() {
        synchronized (this.lock) {
            this.closed = true;
            // Clearing the listener first stops new image notifications while the reader waits for
            // its open count to reach zero.
            this.delegate.clearOnImageAvailableListener();
            if (this.openCount == 0) {
                // Java monitors are reentrant, so calling close() while holding lock does not
                // deadlock. The same holds when OnImageCloseListener calls it.
                close();
            }
        }
    }

    @Override
    public final int getHeight() {
        synchronized (this.lock) {
            return this.delegate.getHeight();
        }
    }

    @Override
    @Nullable
    public final Surface getSurface() {
        synchronized (this.lock) {
            // Returns the delegate's current surface, not the one cached at construction.
            return this.delegate.getSurface();
        }
    }

    @Override
    public final int getWidth() {
        synchronized (this.lock) {
            return this.delegate.getWidth();
        }
    }
}
