package com.welvelix.common.ui.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.gesture.PhotoScaleListener;
import app.gesture.TapListener;
import app.zoom.Logger3;
import app.zoom.OnScaleChangeListener;

/**
 * An image view that pinch-zooms and pans its image, fitted to the centre; the gestures are
 * app.zoom's (Logger3 with its ImageTouchHandler).
 */
public class PhotoView extends AppCompatImageView {

    public final Logger3 attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new Logger3(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called by the super constructor before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }

    public float getScale() {
        return attacher.getScale();
    }

    public void setOnPhotoTapListener(TapListener listener) {
        attacher.photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(TapListener listener) {
        attacher.outsidePhotoTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        attacher.scaleChangeListener = listener;
    }

    public void setOnSingleFlingListener(PhotoScaleListener listener) {
        attacher.singleFlingListener = listener;
    }
}
