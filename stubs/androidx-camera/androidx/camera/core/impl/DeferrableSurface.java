// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which is on Google's Maven only: a
// camera surface whose termination is told to a future's completer. Only the lock and the completer
// field, under the names that the program's holder gives them (the library keeps them private); there
// is no camera, so no surface is ever made.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class DeferrableSurface {
    public final Object lock = new Object();
    public CallbackToFutureAdapter.Completer<Void> terminationCompleter;
}
