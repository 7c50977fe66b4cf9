// Stand-in for a CameraX internal (camera-core's MetadataImageReader, which pairs each image with the
// capture result of the same timestamp) under the name that app.callback.DispatchingListener gives
// it; CameraX is not on the build's class path (see androidx-camera). Only what that holder uses:
// the lock, the closed flag, the images waiting for their capture result by timestamp, and the
// matching step. There is no camera, so no reader is ever made and no image ever waits.
package app.callback;

import android.util.LongSparseArray;

public final class MetadataImageReader {
    public final Object lock = new Object();
    public boolean closed;
    public final LongSparseArray<Object> pendingImages = new LongSparseArray<>();

    public void matchImages() {
    }

    /**
     * The reader's listener on its wrapped reader (for app.camera.callbacks.SwitchRunnable), with the
     * reader it tells of each image; no reader exists, so none is made.
     */
    public static final class ForwardingListener {
        public final Object outer;

        public ForwardingListener(Object outer) {
            this.outer = outer;
        }
    }
}
