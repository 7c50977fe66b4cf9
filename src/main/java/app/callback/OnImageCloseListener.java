package app.callback;

/**
 * Told when an image that CloseableImageReaderProxy handed out is closed: one image fewer is out,
 * and a close that markForClose left pending runs once none is out.
 */
public final class OnImageCloseListener implements ForwardingImageProxy.OnImageCloseListener {
    public final CloseableImageReaderProxy reader;

    public OnImageCloseListener(CloseableImageReaderProxy reader) {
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
