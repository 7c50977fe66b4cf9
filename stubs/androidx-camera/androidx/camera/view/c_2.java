// Stand-in for AndroidX CameraX (androidx.camera:camera-view), which no reachable registry serves:
// the preview implementation under its shortened name, with only the listener type that hears
// that a surface is no longer in use (a_2), which the program's holder
// app.crypto2.TransportEventWriter implements. No preview is ever shown, so it is never told.
package androidx.camera.view;

public final class c_2 {
    public interface a_2 {
        void a();
    }
}
