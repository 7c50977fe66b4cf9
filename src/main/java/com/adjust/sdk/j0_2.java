/*
 * Dispatches one deferred job chosen by the constructor's integer: 0 forwards an event to a static
 * ActivityHandler method, 1 shows a document list on the presenter's view, and any other value
 * reports a camera as available through a wrapped callback. Each case casts the two stored objects
 * to the types it needs.
 */
package com.adjust.sdk;

import app.camera.CameraManagerHelper;

import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;

import app.view.ItemsView;

import app.mvp2.BasePresenter;

import java.util.ArrayList;

/**
 * Runs one of several posted tasks, chosen by {@link #a}.
 */
public final class j0_2 implements Runnable {
    /**
     * 0 and 1 select those cases; any other value runs the camera-availability callback.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public j0_2(int type, Object target, Object argument) {
        a = type;
        b = target;
        c = argument;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ActivityHandler.N((ActivityHandler) b, (AdjustEvent) this.c);
                return;
            case 1:
                {
                    BasePresenter presenter = (DocumentsBrowserPresenter) b;
                    ArrayList documents = (ArrayList) this.c;
                    ItemsView view = (ItemsView) presenter.view;
                    // Documents are shown only while a view is attached and still returns a
                    // Context; otherwise the list is dropped.
                    if (view != null && view.getContext() != null) {
                        view.showItems(documents);
                    }
                    return;
                }
            default:
                {
                    CameraManagerHelper.AvailabilityCallbackWrapper wrapper = (CameraManagerHelper.AvailabilityCallbackWrapper) b;
                    String cameraId = (String) this.c;
                    wrapper.callback.onCameraAvailable(cameraId);
                    return;
                }
        }
    }
}
