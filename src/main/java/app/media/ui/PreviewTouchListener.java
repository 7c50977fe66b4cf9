/*
 * Gesture listener built on GestureDetectorBase that keeps the camera preview view handed to its
 * constructor for use by the inherited handling.
 */
package app.media.ui;

import app.callback.GestureDetectorBase;

import android.graphics.PointF;

import androidx.annotation.NonNull;

public final class PreviewTouchListener extends GestureDetectorBase {
    @NonNull
    public final androidx.camera.view.b_2 previewView;

    static {
        new PointF(2.0F, 2.0F);
    }

    public PreviewTouchListener(@NonNull androidx.camera.view.b_2 previewView) {
        super();
        this.previewView = previewView;
    }
}
