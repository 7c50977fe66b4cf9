/*
 * Runs one of four deferred jobs on a single target: 0 calls a static ActivityHandler method, 1
 * asks a reference-counted image reader to close, and 2 shows the cannot-overwrite message for the
 * activity. Any other value removes a surface entry from SurfaceTracker's shared activeEntries.
 */
package com.adjust.sdk;

import camera.SurfaceTracker;

import camerastate.SurfaceEntry;

import com.jalnolin.activities.LegacyMainActivity;

import app.camera.callbacks.ReferenceCountedImageReader;

/**
 * Runs one of several posted tasks, chosen by {@link #a}.
 */
public final class m0_2 implements Runnable {
    public final int a;
    public final Object b;

    public m0_2(Object target, int type) {
        a = type;
        b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.a((ActivityHandler) this.b);
                return;
            case 1:
                ((ReferenceCountedImageReader) this.b).requestClose();
                return;
            case 2:
                {
                    LegacyMainActivity activity = (LegacyMainActivity) this.b;
                    // The activity is passed twice, and the message comes from the
                    // cannot_overwrite string resource.
                    com.applovin.impl.mediation.ads.h_2.a(activity,
                            one.browser.video.downloader.web.navigation.R.string.cannot_overwrite, activity, 0);
                    return;
                }
            default:
                {
                    SurfaceEntry entry = (SurfaceEntry) this.b;
                    // activeEntries is static, so this removal is seen by every user of
                    // SurfaceTracker.
                    SurfaceTracker.activeEntries.remove(entry);
                    return;
                }
        }
    }
}
