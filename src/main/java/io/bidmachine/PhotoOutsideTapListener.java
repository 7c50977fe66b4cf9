package io.bidmachine;

import com.belnorex.activities.ImageViewerCallback;
import com.belnorex.activities.VTImageViewerActivity;

import app.gesture.TapListener;

/**
 * The image viewer's outside-tap listener, built as {@code new PhotoOutsideTapListener(holder)} by
 * VTImageViewerActivity's photo holder: a tap beside the photo flips the controls, as a tap on it
 * does (app.camera.callbacks.BoundCallback).
 */
public final class PhotoOutsideTapListener implements TapListener {
    public final Object target;

    public PhotoOutsideTapListener(Object target) {
        this.target = target;
    }

    @Override
    public void onTap() {
        ImageViewerCallback listener = ((VTImageViewerActivity.ImageAdapter.PhotoHolder) target).imageAdapter.listener;
        if (listener == null) {
            return;
        }
        VTImageViewerActivity activity = listener.activity;
        if (activity.controlsVisible) {
            activity.hideControls();
        } else {
            activity.showControls();
        }
    }
}
