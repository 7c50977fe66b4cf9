package io.bidmachine;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dispatch.ActionDispatcher;
import app.zoom.OnScaleChangeListener;
import app.player.ui.VideoViewFragment;

import com.belnorex.activities.ImageViewerCallback;
import com.belnorex.activities.VTImageViewerActivity;

/**
 * The program's own result callback of the video screen's activityResultLauncher
 * (app.player.ui.VideoViewFragment), which opens the overlay-permission settings: a is the
 * fragment; the result is handled by app.dispatch.ActionDispatcher's case 22. As the image viewer's
 * scale listener (a is a VTImageViewerActivity photo holder): zooming in hides the controls.
 */
public final class h3_2 implements ActivityResultCallback<ActivityResult>, OnScaleChangeListener {
    public final Object a;

    public h3_2(Object a) {
        this.a = a;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        new ActionDispatcher(this.a, 22).onResult(result);
    }

    @Override
    public void onScale(float scaleFactor) {
        VTImageViewerActivity.ImageAdapter.PhotoHolder holder = (VTImageViewerActivity.ImageAdapter.PhotoHolder) this.a;
        // Controls are hidden only when the step zooms in and the photo is already zoomed in.
        if (scaleFactor > 1.0f && holder.photoView.getScale() > 1.0f) {
            ImageViewerCallback listener = holder.imageAdapter.listener;
            if (listener != null) {
                listener.activity.hideControls();
            }
        }
    }
}
