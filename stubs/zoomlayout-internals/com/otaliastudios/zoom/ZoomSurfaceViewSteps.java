// Stand-in for a step of ZoomLayout's ZoomSurfaceView (com.otaliastudios.zoom, the library is on the
// class path): the main-thread step after its surface texture is created, which makes the Surface and
// tells the view's callbacks. The library keeps it private (fields surface and callbacks), and its own
// copy runs inside the view; the program's holder app.tasks5.ActionRunnable names it under a
// shortened name, so this does nothing.
package com.otaliastudios.zoom;

public final class ZoomSurfaceViewSteps {
    public static void a(ZoomSurfaceView view) {
    }
}
