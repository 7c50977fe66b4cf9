/*
 * Decrements the owning reader's open-image count each time a forwarded image closes, under the
 * reader's lock. It closes the reader once a close has been requested and no images remain open.
 */
package app.camera.callbacks;

public final class CountingCloseListener implements ForwardingImageProxy.CloseListener {

    public final ReferenceCountedImageReader owner;

    public CountingCloseListener(ReferenceCountedImageReader referenceCountedImageReader) {
        this.owner = referenceCountedImageReader;
    }

    @Override
    public final void onClosed(ForwardingImageProxy imageProxy) {
        synchronized (owner.lock) {
            owner.openCount--;
            if (owner.closed && owner.openCount == 0) {
                owner.close();
            }
        }
    }
}
