/*
 * Displays a possibly rotated bitmap through an image matrix built from two parts: baseMatrix fits
 * and centres the rotated bitmap in the view, and suppMatrix holds zoom and pan on top of it.
 * getImageViewMatrix composes base then supp into the shared tempMatrix, and setImageMatrix pushes
 * the result after each change. applyImage installs a bitmap, resets the zoom and derives the
 * scale limits. If the view has no width yet, that work is parked in pendingRunnable and run from
 * onLayout. onLayout records the laid-out size and refits the base matrix to it.
 */
package com.sollevik.feature.browser.ui.view.touchimageview;

import app.callback2.ActionRouter;

import tasks.DeferredImageTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.preview.RotatableBitmap;

import app.lifecycle2.Logger2;

public class TouchImageView extends AppCompatImageView {

    /**
     * Bitmap and rotation now shown, replaced by applyImage and setImageBitmap and read when
     * fitting and centring.
     */
    public final RotatableBitmap bitmapHolder = new RotatableBitmap(0);
    /**
     * Reused by every getImageViewMatrix call, so a returned matrix is overwritten by the next
     * call.
     */
    public final Matrix tempMatrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, where index 0 holds the MSCALE_X entry.
     */
    public final float[] matrixValues = new float[9];
    /**
     * Fit-to-view transform of rotation, scale and centring, rebuilt by setBaseMatrix.
     */
    public final Matrix baseMatrix = new Matrix();
    /**
     * Zoom and pan applied after baseMatrix, reset to identity whenever applyImage runs.
     */
    public final Matrix suppMatrix = new Matrix();
    /**
     * Zoom ceiling for zoomTo, set by applyImage from the bitmap size against the layout size.
     */
    public float maxScale;
    public float minScale;
    public float currentScale;
    /**
     * Size from the last onLayout, and -1 until the first layout.
     */
    public int viewWidth = -1;
    public int viewHeight = -1;
    /**
     * Image application held while the view has zero width, taken and run once by onLayout.
     */
    public DeferredImageTask pendingRunnable = null;

    static {
        // Forces initialization of Logger2.
        String tag = Logger2.tag;
    }

    public TouchImageView(Context context) {
        super(context);
        new Handler();
        // With the matrix scale type, setImageMatrix alone decides how the drawable is placed.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * Fits the rotated bitmap inside the view, never enlarging past 3x. E.g. a 1080x1920 view with
     * a rotated width of 540 and a rotated height of 960 gives min(2, 3) and min(2, 3), so the
     * scale is 2.
     */
    public final void setBaseMatrix(RotatableBitmap rotatableBitmap, Matrix baseMatrix) {
        float viewW = (float) getWidth();
        float viewH = (float) getHeight();
        float rotatedWidth = (float) rotatableBitmap.getRotatedWidth();
        float rotatedHeight = (float) rotatableBitmap.getRotatedHeight();
        // Reset so a refit on each layout does not stack onto the previous transform.
        baseMatrix.reset();
        float scale = Math.min(Math.min(viewW / rotatedWidth, 3.0F), Math.min(viewH / rotatedHeight, 3.0F));
        Matrix rotationMatrix = new Matrix();
        // Moves the bitmap centre to the origin, rotates, then shifts by half the rotated size so
        // the rotated box starts at 0,0 before scaling.
        if (rotatableBitmap.rotation != 0) {
            int w = ((Bitmap) rotatableBitmap.bitmap).getWidth() / 2;
            int h = ((Bitmap) rotatableBitmap.bitmap).getHeight() / 2;
            rotationMatrix.preTranslate(-w, -h);
            rotationMatrix.postRotate(rotatableBitmap.rotation);
            rotationMatrix.postTranslate(rotatableBitmap.getRotatedWidth() / 2, rotatableBitmap.getRotatedHeight() / 2);
        }
        baseMatrix.postConcat(rotationMatrix);
        // Scaling comes after rotation so the fit applies to the rotated box, and with the Javadoc
        // numbers the X offset is (1080 - 540 * 2) / 2 = 0.
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((viewW - rotatedWidth * scale) / 2.0F, ActionRouter.solveLinear(rotatedHeight, scale, viewH, 2.0F));
    }

    /**
     * Maps the bitmap bounds through the full matrix, then shifts suppMatrix so an axis smaller
     * than the view is centred and a larger axis leaves no gap at either edge.
     */
    public final void centerImage() {
        if (bitmapHolder.bitmap != null) {
            Matrix m = getImageViewMatrix();
            RectF rect = new RectF(0.0f, 0.0f, ((Bitmap) bitmapHolder.bitmap).getWidth(), ((Bitmap) bitmapHolder.bitmap).getHeight());
            m.mapRect(rect);
            float diffX = 0.0f;
            float diffY = 0.0f;
            float height = rect.height();
            float width = rect.width();
            float viewHeight = (float) getHeight();
            // E.g. an image 400 tall with top 100 in a 1000-tall view gives diffY = (1000 - 400) /
            // 2 - 100 = 200, so its top lands at 300.
            if (height < viewHeight) {
                diffY = ((viewHeight - height) / 2.0f) - rect.top;
            } else {
                float top = rect.top;
                // When the image is taller than the view, a gap at the top is closed by moving up,
                // and a gap at the bottom by moving down.
                if (top > 0.0f) {
                    diffY = -top;
                } else {
                    float bottom = rect.bottom;
                    if (bottom < viewHeight) {
                        diffY = ((float) getHeight()) - bottom;
                    }
                }
            }
            float viewWidth = (float) getWidth();
            if (width < viewWidth) {
                diffX = ((viewWidth - width) / 2.0f) - rect.left;
            } else {
                float left = rect.left;
                if (left > 0.0f) {
                    diffX = -left;
                } else {
                    float right = rect.right;
                    if (right < viewWidth) {
                        diffX = viewWidth - right;
                    }
                }
            }
            // The shift goes into suppMatrix so the fit in baseMatrix stays as computed.
            suppMatrix.postTranslate(diffX, diffY);
            setImageMatrix(getImageViewMatrix());
        }
    }

    /**
     * Caps the target at maxScale, turns it into a ratio against the current supp scale and scales
     * around the focus point, then re-centres; e.g. a current scale of 2 and a target of 3 give a
     * factor of 1.5.
     */
    public final void zoomTo(float scale, float focusX, float focusY) {
        float fixedScale;
        if (scale > maxScale) {
            fixedScale = maxScale;
        } else {
            fixedScale = scale;
        }
        float f = fixedScale / getScale();
        suppMatrix.postScale(f, f, focusX, focusY);
        setImageMatrix(getImageViewMatrix());
        centerImage();
    }

    public final void applyImage(RotatableBitmap bitmap) {
        // With no width the fit would come out as scale 0, so the request is stored for onLayout
        // to replay.
        if (getWidth() <= 0) {
            pendingRunnable = new DeferredImageTask(3, this, bitmap);
            return;
        }
        Bitmap resizedBitmap;
        if (bitmap.bitmap != null) {
            // The base matrix is fitted from the incoming bitmap and rotation before bitmapHolder
            // takes them.
            setBaseMatrix(bitmap, baseMatrix);
            resizedBitmap = (Bitmap) bitmap.bitmap;
            int rotation = bitmap.rotation;
            super.setImageBitmap(resizedBitmap);
            Drawable drawable = getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            }
            Object oldBitmap = bitmapHolder.bitmap;
            bitmapHolder.bitmap = resizedBitmap;
            bitmapHolder.rotation = rotation;
        } else {
            baseMatrix.reset();
            // This goes through the override, which also sets bitmapHolder to null with rotation
            // 0.
            setImageBitmap(null);
        }
        // A new image always starts with no zoom or pan.
        suppMatrix.reset();
        setImageMatrix(getImageViewMatrix());

        int layoutWidth;
        int layoutHeight;
        float scale;
        if (bitmapHolder.bitmap == null) {
            scale = 1.0f;
        } else {
            // These sizes come from onLayout, so this needs a prior layout. E.g. a rotated width
            // of 2000 in a 1000-wide view allows 2 * 4 = 8.
            layoutWidth = viewWidth;
            layoutHeight = viewHeight;
            scale = Math.max(((float) bitmapHolder.getRotatedWidth()) / ((float) layoutWidth),
                    ((float) bitmapHolder.getRotatedHeight()) / ((float) layoutHeight)) * 4.0f;
        }
        maxScale = scale;
        minScale = 1.0f;
        float[] matrixValues = this.matrixValues;
        // With no rotation, index 0 of baseMatrix is the fitted scale computed in setBaseMatrix.
        baseMatrix.getValues(matrixValues);
        currentScale = matrixValues[0];
    }

    public void setRecycler(Recycler recycler) {
        // No-op.
    }

    /**
     * Enables dithering on the new drawable and records the bitmap in bitmapHolder with rotation
     * 0, so later fits treat it as unrotated.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setDither(true);
        }
        Object oldBitmap = bitmapHolder.bitmap;
        bitmapHolder.bitmap = bitmap;
        bitmapHolder.rotation = 0;
    }

    /**
     * Base comes first, then supp, so zoom and pan act in view coordinates after the fit.
     */
    public Matrix getImageViewMatrix() {
        Matrix nm = tempMatrix;
        nm.set(baseMatrix);
        nm.postConcat(suppMatrix);
        return nm;
    }

    public int getOrientation() {
        if (bitmapHolder != null) {
            return bitmapHolder.rotation;
        }
        return 0;
    }

    /**
     * Reads only suppMatrix, so 1 means no zoom beyond the fit, and translations do not change
     * index 0.
     */
    public float getScale() {
        suppMatrix.getValues(this.matrixValues);
        return this.matrixValues[0];
    }

    /**
     * The size is stored first so a deferred task sees it, then the base matrix is refitted while
     * suppMatrix is kept.
     */
    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        viewWidth = i3 - i;
        viewHeight = i4 - i2;
        // The field is cleared before the task runs, so a task that stores a new pending task
        // keeps it.
        if (pendingRunnable != null) {
            DeferredImageTask task = pendingRunnable;
            pendingRunnable = null;
            task.run();
        }
        if (bitmapHolder.bitmap != null) {
            setBaseMatrix(bitmapHolder, baseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    public interface Recycler {
    }
}
