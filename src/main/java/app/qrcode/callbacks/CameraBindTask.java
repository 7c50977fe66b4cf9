/*
 * Waits on cameraFuture, builds a preview fed by the activity's previewView, and binds it with
 * cameraSettings and cameraLens to the activity, keeping the result in activity.camera. Only after
 * a successful bind is onBound posted to the main looper 100 ms later. A failure in any bind step
 * is logged and ends the run without posting.
 */
package app.qrcode.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

import app.camera.callbacks.n1_2;

public final class CameraBindTask implements Runnable {
    public final FindByPicActivity activity;
    public final h0.b_2 cameraFuture;
    public final Runnable onBound;

    public CameraBindTask(FindByPicActivity a, h0.b_2 f, Runnable r) {
        this.activity = a;
        this.cameraFuture = f;
        this.onBound = r;
    }

    @Override
    public void run() {
        final FindByPicActivity a = activity;
        final h0.b_2 f = cameraFuture;
        try {
            o0.f_2 cameraProvider = (o0.f_2) f.get();
            n1_2 preview = new n1_2.b_2().c();
            preview.u(a.previewView.getSurfaceProvider());
            a.cameraSettings = new d0.t0_2.d_2().c();
            // A lens chosen earlier is kept, and only a null lens is replaced with d0.r_2.c.
            if (a.cameraLens == null) {
                a.cameraLens = d0.r_2.c;
            }
            cameraProvider.c();
            a.camera = cameraProvider.a(a, a.cameraLens, preview, a.cameraSettings);
        } catch (Exception e) {
            FindByPicActivity.LOG.error(null, e);
            return;
        }
        // A null onBound ends the run after binding. Errors while posting are logged, not thrown.
        Runnable r = onBound;
        if (r == null) {
            return;
        }
        try {
            new Handler(Looper.getMainLooper()).postDelayed(r, 100);
        } catch (Exception e2) {
            FindByPicActivity.LOG.error(null, e2);
        }
    }
}
