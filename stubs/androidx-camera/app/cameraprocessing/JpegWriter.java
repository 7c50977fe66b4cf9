// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which no reachable registry serves,
// under the name that app.dispatch4.TaskRunnable6 gives it: the YUV-to-JPEG processor, with only the
// fields its close step reads (the lock, the closed flag, the count of images in progress and the
// image writer). There is no camera here, so none is ever made.
package app.cameraprocessing;

import android.media.ImageWriter;

public final class JpegWriter {
    public final Object lock = new Object();
    public boolean closed;
    public int processingCount;
    public ImageWriter outputWriter;
}
