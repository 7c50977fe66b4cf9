// Stand-in for AndroidX CameraX (androidx.camera:camera-view), which no reachable registry serves:
// the surface-view preview implementation under its shortened name, with only the listener that
// hears that its surface is no longer in use (g) and its surface callback (b_2, with its owner),
// which the program's holders (app.dispatch4.ActionRunnable, app.media.ui.SurfaceReleaseConsumer)
// read. Also, for app.dispatch4.DispatchTask, its surface view (e) and its surface-request callback
// (f) with the pending request (b), its size (a), whether a surface was given (d), the step that
// drops a previous request (a) and the step that tries to give the surface (b, which never can).
// No preview is ever shown, so none is made.
package androidx.camera.view;

public class d_2 {
    public c_2.a_2 g;
    public android.view.SurfaceView e;
    public b_2 f;

    public static class b_2 {
        public d_2 this$0;
        public android.util.Size a;
        public app.callback.CameraResultHolder b;
        public boolean d;

        public void a() {
        }

        public boolean b() {
            return false;
        }
    }
}
