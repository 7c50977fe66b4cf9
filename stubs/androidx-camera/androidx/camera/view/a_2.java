// Stand-in for a CameraX internal (androidx.camera.view, under a shortened name), which the camera
// library is not here to give. Only what the program's holder app.dialog.click.ActionDispatcher
// names: a step that hands back the pending future of its camera; there is no camera, so the future
// is already done with null. Also, for app.dispatch4.ActionRunnable7, the preview-stream observer's
// camera info (a), its pending flow (e), whether the flow has started (f) and the step that sets the
// stream state (kept here; no view is told, since no preview is ever shown).
package androidx.camera.view;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class a_2 {
    public a_2 d;
    public C.u_2 a;
    public ListenableFuture e;
    public boolean f;
    private PreviewView.e_2 state = PreviewView.e_2.IDLE;

    public void a(PreviewView.e_2 newState) {
        synchronized (this) {
            state = newState;
        }
    }

    public ListenableFuture g() {
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(null));
    }
}
