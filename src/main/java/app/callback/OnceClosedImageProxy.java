/*
 * Forwards close to the wrapped image only on the first call; the synchronized flag makes any
 * later or concurrent call do nothing.
 */
package app.callback;

public final class OnceClosedImageProxy extends ForwardingImageProxy {
    public boolean closed = false;

    public OnceClosedImageProxy(ImageProxy imageProxy) {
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
