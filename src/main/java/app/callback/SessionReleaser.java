/*
 * On session release, checks that it runs on the main thread, then closes the owning
 * ImageAnalysis's deferred output surface, if there is one, and clears the field.
 */
package app.callback;

import android.util.Size;

import camera.OutputSurface;
import camera.SessionSettings;
import camera.UseCaseSettings;
import threading.ThreadChecks;

public final class SessionReleaser implements SessionSettings.ReleaseListener {
    public final ImageAnalysis owner;

    public SessionReleaser(ImageAnalysis imageAnalysis, String str, UseCaseSettings settings, Size size) {
        this.owner = imageAnalysis;
    }

    @Override
    public final void onRelease() {
        ImageAnalysis owner = this.owner;
        owner.getClass();
        ThreadChecks.assertMainThread();
        OutputSurface surface = owner.deferredSurface;
        if (surface != null) {
            surface.close();
            // Clearing the field keeps a later release from closing the same surface again.
            owner.deferredSurface = null;
        }
        throw null;
    }
}
