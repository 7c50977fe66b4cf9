// Stand-in for AndroidX CameraX (androidx.camera:camera-lifecycle), which is on Google's Maven only:
// the process camera provider under the shortened name that the program's holder
// app.ui.DispatchingCallback gives it, with its one instance (g), its camera system (e), its
// context (f), its lock (a) and shutdown future (c, for app.ads.MultiCallback), which the library keeps private; there is no camera, so nothing binds to it.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraX;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class c_2 {
    public static final c_2 g = new c_2();

    public CameraX e;
    public Context f;
    /** The provider's lock (a) and the camera system's shutdown future (c), done at start. */
    public final Object a = new Object();
    public ListenableFuture<Void> c = Futures.immediateFuture(null);
}
