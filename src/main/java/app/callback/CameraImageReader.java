package app.callback;

import app.camera.impl.ImageReaderProxy;

/**
 * A camera image reader that tells its own listener, on that listener's executor, that an image is
 * available, handing itself as the reader (app.dispatch3.DispatchRunnable case 5).
 */
public abstract class CameraImageReader implements ImageReaderProxy {

    /** The listener that this reader sets on the reader it wraps; outer is the reader to hand on. */
    public final class ReaderListener {
        public final CameraImageReader outer = CameraImageReader.this;
    }
}
