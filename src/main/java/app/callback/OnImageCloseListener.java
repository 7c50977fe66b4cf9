package app.callback;

import app.camera.callbacks.ReferenceCountedImageReader;

/**
 * Told when an image that ReferenceCountedImageReader handed out is closed: one image fewer is out,
 * and a close that requestClose left pending runs once none is out.
 */
public final class OnImageCloseListener implements ForwardingImageProxy.OnImageCloseListener {
    public final ReferenceCountedImageReader reader;

    public OnImageCloseListener(ReferenceCountedImageReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClosed(ImageProxy imageProxy) {
        synchronized (reader.lock) {
            reader.openCount--;
            if (reader.closed && reader.openCount == 0) {
                reader.close();
            }
        }
    }
}
