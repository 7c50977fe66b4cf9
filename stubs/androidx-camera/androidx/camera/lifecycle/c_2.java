// Stand-in for AndroidX CameraX (androidx.camera:camera-lifecycle), which is on Google's Maven only:
// the process camera provider under the shortened name that the program's holder
// app.ui.DispatchingCallback gives it, with its one instance (g), its camera system (e), its
// context (f), its lock (a) and shutdown future (c, for app.ads.MultiCallback), which the library
// keeps private, and (for app.dispatch4.TaskRunnable9) its unbind-all step c and bind step a; there
// is no camera, so nothing binds to it: binding fails as the library's does when it finds none.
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

    public void c() {
    }

    public Object a(androidx.lifecycle.LifecycleOwner owner, androidx.camera.core.CameraSelector selector, Object... useCases) {
        throw new IllegalArgumentException("No available camera can be found");
    }
}
