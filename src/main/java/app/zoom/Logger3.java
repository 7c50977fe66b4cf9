package app.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

import app.gesture.PhotoScaleListener;
import app.gesture.TapListener;

/**
 * The zoomable image view's attacher: keeps the image fitted to the centre of the view (base
 * matrix) and the user's pinch and pan on top of it (drawMatrix), which ImageTouchHandler moves.
 * Taps inside and outside the image, scale steps and single flings go to the view's listeners.
 */
public final class Logger3 implements TransformCallback, View.OnTouchListener, View.OnLayoutChangeListener {

    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 3f;

    public final ImageView imageView;

    public final ImageTouchHandler touchHandler;

    public final GestureDetector gestureDetector;

    /** Fits the drawable into the view, centred. */
    public final Matrix baseMatrix = new Matrix();

    /** The user's zoom and pan on top of the base matrix. */
    public final Matrix drawMatrix = new Matrix();

    public final Matrix resultMatrix = new Matrix();

    public final RectF displayRect = new RectF();

    /** False keeps every drag for the image, never handing it back to the parent. */
    public boolean canDrag = true;

    /** True while a touch has neither scaled nor dragged, so the parent is not yet handed the drag. */
    public boolean isDragSuppressed;

    /** 1 for a horizontally scrolling parent (the photo pagers), else vertical. */
    public int scrollDirection = 1;

    /** 0 left edge shown, 1 right edge, 2 both, -1 neither; verticalEdge the same for top and bottom. */
    public int horizontalEdge = 2;
    public int verticalEdge = 2;

    public Fling flingRunner;

    public TapListener photoTapListener;
    public TapListener outsidePhotoTapListener;
    public OnScaleChangeListener scaleChangeListener;
    public PhotoScaleListener singleFlingListener;

    public Logger3(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        touchHandler = new ImageTouchHandler(imageView.getContext(), this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (photoTapListener != null) {
                        photoTapListener.onTap();
                    }
                } else if (outsidePhotoTapListener != null) {
                    outsidePhotoTapListener.onTap();
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only one-finger flings; the listener gets the vertical velocity (down is positive).
                if (singleFlingListener != null && e2.getPointerCount() == 1 && !touchHandler.scaleDetector.isInProgress()) {
                    singleFlingListener.onPhotoScaled(velocityY);
                }
                return false;
            }
        });
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public Logger3 owner() {
        return this;
    }

    @Override
    public void scaleAndTranslate(float scaleFactor, float focusX, float focusY, float dx, float dy) {
        float scale = getScale();
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE || scaleFactor > 1f)) {
            if (scaleChangeListener != null) {
                scaleChangeListener.onScale(scaleFactor);
            }
            drawMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            drawMatrix.postTranslate(dx, dy);
            updateDisplay();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (flingRunner != null) {
                flingRunner.scroller.forceFinished(true);
                flingRunner = null;
            }
        }
        boolean wasScaling = touchHandler.scaleDetector.isInProgress();
        boolean wasDragging = touchHandler.isDragging;
        touchHandler.scaleDetector.onTouchEvent(event);
        touchHandler.onTouchEvent(event);
        isDragSuppressed = !wasScaling && !touchHandler.scaleDetector.isInProgress()
                && !wasDragging && !touchHandler.isDragging;
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getScale() < MIN_SCALE) {
            // A pinch that ended below the fitted size goes back to it.
            drawMatrix.reset();
            updateDisplay();
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            fitBase();
            updateDisplay();
        }
    }

    /** Fits a new drawable to the centre and drops the user's zoom. */
    public void update() {
        fitBase();
        drawMatrix.reset();
        updateDisplay();
    }

    /** Fits the drawable into the view, centred, keeping the user's zoom on top. */
    public void fitBase() {
        Drawable drawable = imageView.getDrawable();
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
    }

    public Matrix getDrawMatrix() {
        resultMatrix.set(baseMatrix);
        resultMatrix.postConcat(drawMatrix);
        return resultMatrix;
    }

    /** The drawable's rectangle on screen, or null without a drawable. */
    public RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    public float getScale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void updateDisplay() {
        checkBounds();
        imageView.setImageMatrix(getDrawMatrix());
    }

    /** Keeps the image over the view (centred where it is smaller) and records which edges show. */
    public void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
            verticalEdge = 2;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
            verticalEdge = 0;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
            verticalEdge = 1;
        } else {
            verticalEdge = -1;
        }
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
            horizontalEdge = 2;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
            horizontalEdge = 0;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            horizontalEdge = 1;
        } else {
            horizontalEdge = -1;
        }
        drawMatrix.postTranslate(deltaX, deltaY);
    }

    /** Moves the image along the scroller's path after a drag ends with speed. */
    public final class Fling implements Runnable {

        public final OverScroller scroller;

        public int currentX;

        public int currentY;

        public Fling(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                final int newX = scroller.getCurrX();
                final int newY = scroller.getCurrY();
                drawMatrix.postTranslate(currentX - newX, currentY - newY);
                updateDisplay();
                currentX = newX;
                currentY = newY;
                imageView.postOnAnimation(this);
            }
        }
    }
}
