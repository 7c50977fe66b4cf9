/*
 * Acts on a delivered value in one of two ways chosen by kind. Kind 0 ignores the value, logs that
 * the surface may be released, and cancels a pending open on field g of the surface view if one is
 * present. Any other kind reads the value as an Integer and calls m(false) on the fragment manager
 * only when K() is true and the value is exactly 80.
 */
package app.media.ui;

import camera.CameraLogger;

import app.crypto2.TransportEventWriter;

import androidx.fragment.app.FragmentManager;

import function.ResultCallback;

public final class SurfaceReleaseConsumer implements ResultCallback {
    public final int kind;
    public final Object target;

    public SurfaceReleaseConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                androidx.camera.view.d_2.b_2 surfaceCallback = (androidx.camera.view.d_2.b_2) this.target;
                CameraLogger.info("SurfaceViewImpl", "Safe to release surface.");
                androidx.camera.view.d_2 surfaceViewImpl = surfaceCallback.this$0;
                androidx.camera.view.c_2.a_2 releaser = surfaceViewImpl.g;
                if (releaser != null) {
                    ((TransportEventWriter) releaser).cancelPendingOpen();
                    // Clearing g after cancelling means a second release does nothing instead of
                    // cancelling again.
                    surfaceViewImpl.g = null;
                }
                return;
            }
            default: {
                Integer level = (Integer) value;
                FragmentManager fragmentManager = (FragmentManager) this.target;
                if (fragmentManager.K() && level.intValue() == 80) {
                    fragmentManager.m(false);
                }
                return;
            }
        }
    }
}
