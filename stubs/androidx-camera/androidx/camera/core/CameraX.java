// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which is on Google's Maven only: the
// camera system instance that a camera provider is given, with its initialise future only (there is no camera, so it fails).
package androidx.camera.core;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CameraX {

    /** There is no camera, so initialising always fails. */
    public ListenableFuture<Void> getInitializeFuture() {
        return Futures.immediateFailedFuture(new IllegalStateException("no camera"));
    }
}
