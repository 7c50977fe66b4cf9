/*
 * Carries one of two unrelated callbacks chosen by kind, with target and payload typed as Object
 * and cast inside run, so a caller must pair each kind with the matching types or run throws
 * ClassCastException. LocalVideoLoadTask posts kind 0 to the main thread with the presenter and
 * its list of video records.
 */
package app.browser.task;

import android.hardware.camera2.CameraCaptureSession;

import camera2.CaptureSessionInterface;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;
import app.view.PendingIntentView;

import java.util.ArrayList;

/**
 * Kind 0 shows loaded videos in the view; any other kind reports an active camera session.
 */
public final class CallbackDispatchTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public CallbackDispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AllLocalVideoListPresenter p = (AllLocalVideoListPresenter) target;
                ArrayList arrayList = (ArrayList) payload;
                PendingIntentView pendingIntentView = (PendingIntentView) p.view;
                // Delivery is skipped when the presenter has no view or the view has no context,
                // so a list that arrives after the screen is gone is dropped.
                if (pendingIntentView != null && pendingIntentView.getContext() != null) {
                    pendingIntentView.showFolders(arrayList);
                }
                return;
            default:
                CaptureSessionInterface.DeviceStateCallback callback = (CaptureSessionInterface.DeviceStateCallback) target;
                CameraCaptureSession session = (CameraCaptureSession) payload;
                callback.callback.onActive(session);
                return;
        }
    }
}
