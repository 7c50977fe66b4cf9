// Stand-in for AndroidX CameraX (androidx.camera:camera-view), which no reachable registry serves:
// the texture-view preview implementation under its shortened name, with only what the program's
// holder app.callback2.ActionTaskA reads when a surface is safe to release: the listener that hears
// that the surface is no longer in use (l), the surface's release future (g) and the surface
// request (h). No preview is ever shown, so none is made.
package androidx.camera.view;

import com.google.common.util.concurrent.ListenableFuture;

public class e_2 {
    public c_2.a_2 l;
    public ListenableFuture g;
    public app.callback.CameraResultHolder h;
}
