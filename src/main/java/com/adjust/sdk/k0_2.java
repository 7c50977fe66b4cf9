/*
 * Runs one of three deferred jobs on a single target: 0 calls a static ActivityHandler method, 1
 * checks whether the preview's content is already stored and posts a refresh carrying that result,
 * and any other value tells a camera callback that access priorities changed.
 */
package com.adjust.sdk;

import app.camera.CameraManagerHelper;

import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;

import app.qrcode.callbacks.DelayedPreviewRefresh;

/**
 * Runs one of several posted tasks, chosen by {@link #a}.
 */
public final class k0_2 implements Runnable {
    public final int a;
    public final Object b;

    public k0_2(Object target, int type) {
        a = type;
        b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.u((ActivityHandler) b);
                return;
            case 1:
                {
                    PreviewCodeActivity activity = (PreviewCodeActivity) b;
                    // A return of -1 from findIdByContent means not found; any other id counts as
                    // saved.
                    boolean saved = activity.dataStore.findIdByContent(activity.content) != -1L;
                    // The refresh goes through the activity's handler, so it runs later on that
                    // handler's thread and not inside this job.
                    activity.handler.post(new DelayedPreviewRefresh(activity, saved));
                    return;
                }
            default:
                ((CameraManagerHelper.AvailabilityCallbackWrapper) b).callback.onCameraAccessPrioritiesChanged();
                return;
        }
    }
}
