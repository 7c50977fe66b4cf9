package app.camera.callbacks;

import app.callback.ForwardingImageProxy;
import app.callback.ImageProxy;

/**
 * An image that ReferenceCountedImageReader hands out: only the first close reaches the wrapped
 * image and tells the close listeners, so the reader's open count falls once per image.
 */
public final class SingleCloseImageProxy extends ForwardingImageProxy {
    public boolean closed = false;

    public SingleCloseImageProxy(ImageProxy imageProxy) {
        super(imageProxy);
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            super.close();
        }
    }
}
