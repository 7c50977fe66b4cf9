// Stand-in for AndroidX CameraX (androidx.camera:camera-lifecycle), which is on Google's Maven only:
// the process camera provider under the shortened name that the program's holder
// app.ui.DispatchingCallback gives it, with its one instance (g), its camera system (e) and its
// context (f), which the library keeps private; there is no camera, so nothing binds to it.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraX;

public final class c_2 {
    public static final c_2 g = new c_2();

    public CameraX e;
    public Context f;
}
