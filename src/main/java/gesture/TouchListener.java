/*
 * Routes every touch on the pager through two paths that share state on the activity. Pinch
 * handling runs first, when two pointers are down or a pinch is in progress, and single-pointer
 * handling runs after it on every event. A pinch sets isGestureLocked, which makes the next
 * ACTION_UP neither a tap nor a page turn. The pinch also updates currentScale, which decides
 * whether a drag pans the image or may turn the page.
 */
package gesture;

import android.view.MotionEvent;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;
import com.sollevik.feature.browser.ui.view.touchimageview.TouchImageView;

import app.preview.ImageGestureDetector;
import app.preview.PinchTracker;

/**
 * The touch listener of PreviewImageActivity's pager. Two pointers pinch-zoom the page's image
 * through the activity's PinchTracker and ZoomListener; one pointer pans it through the
 * ImageGestureDetector's GestureListener, a tap toggles the controls (the detector's message 3),
 * and a swipe across a third of the pager on an unzoomed image turns the page.
 */
public final class TouchListener implements View.OnTouchListener {
    public final PreviewImageActivity activity;

    public TouchListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        PinchTracker pinch = activity.pinchTracker;
        // isZooming keeps pinch handling running for an ACTION_UP or ACTION_CANCEL that arrives
        // with a single pointer, so the pinch still ends there.
        if (event.getPointerCount() >= 2 || pinch.isZooming) {
            onPinch(pinch, event, action);
        }
        // Runs during a pinch too; its move branch ignores events with more than one pointer.
        onSingle(activity.gestureDetector, view, event, action);
        // Returning true consumes every event, so the rest of the gesture keeps coming here.
        return true;
    }

    private void onPinch(PinchTracker pinch, MotionEvent event, int action) {
        PreviewImageActivity.ZoomListener zoom = (PreviewImageActivity.ZoomListener) pinch.callback;
        if (action == MotionEvent.ACTION_POINTER_DOWN && !pinch.isZooming) {
            pinch.reset();
            pinch.startEvent = MotionEvent.obtain(event);
            pinch.isZooming = true;
            // The remaining finger must not pan the image once the pinch ends.
            activity.isGestureLocked = true;
            // Drops a pending tap message so the controls do not toggle as the pinch begins.
            activity.gestureDetector.handler.removeMessages(3);
        } else if (action == MotionEvent.ACTION_MOVE && pinch.isZooming && event.getPointerCount() >= 2) {
            pinch.updateEvents(event);
            // A zero start span (both fingers on one point) skips the step and avoids a division
            // by zero.
            float startSpan = (float) Math.hypot(pinch.startSpanX, pinch.startSpanY);
            View current = activity.getCurrentView();
            if (startSpan > 0.0f && current instanceof TouchImageView) {
                TouchImageView touchImageView = (TouchImageView) current;
                // For example, a start span of 200 and a span of 250 give a ratio of 1.25; a scale
                // of 2 becomes currentScale 2.5, and the image is scaled by 1.25 about the
                // midpoint of the first two pointers.
                float ratio = (float) Math.hypot(pinch.spanX, pinch.spanY) / startSpan;
                zoom.pivotX = (event.getX(0) + event.getX(1)) / 2.0f;
                zoom.pivotY = (event.getY(0) + event.getY(1)) / 2.0f;
                activity.currentScale = touchImageView.getScale() * ratio;
                touchImageView.suppMatrix.postScale(ratio, ratio, zoom.pivotX, zoom.pivotY);
                touchImageView.setImageMatrix(touchImageView.getImageViewMatrix());
                // Each move is measured against the last one.
                pinch.startEvent.recycle();
                pinch.startEvent = MotionEvent.obtain(event);
            }
        } else if ((action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) && pinch.isZooming) {
            // reset clears isZooming, so later events skip pinch handling unless two pointers are
            // down again.
            zoom.onScaleEnd();
            pinch.reset();
        }
    }

    private void onSingle(ImageGestureDetector detector, View view, MotionEvent event, int action) {
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The previous copy is recycled before being replaced, because obtain hands out
                // pooled events.
                if (detector.currentDownEvent != null) {
                    detector.currentDownEvent.recycle();
                }
                detector.currentDownEvent = MotionEvent.obtain(event);
                detector.downFocusX = x;
                detector.downFocusY = y;
                detector.stillDown = true;
                detector.isScrolling = false;
                // A new touch clears any lock left over from the previous gesture.
                activity.isGestureLocked = false;
                return;
            case MotionEvent.ACTION_MOVE:
                if (detector.currentDownEvent == null || event.getPointerCount() > 1) {
                    return;
                }
                if (!detector.isScrolling) {
                    int dx = (int) (x - detector.currentDownEvent.getX());
                    int dy = (int) (y - detector.currentDownEvent.getY());
                    // The squared distance is compared in whole pixels: dx 3 and dy 4 give 25,
                    // which stays a possible tap while touchSlopSquare is 25 or more.
                    if (dx * dx + dy * dy <= detector.touchSlopSquare) {
                        return;
                    }
                    detector.isScrolling = true;
                }
                // Pans only when zoomed in; the delta is the previous point minus the current one,
                // so a finger moving 10 pixels right passes -10.
                if (activity.currentScale > 1.0f) {
                    ((PreviewImageActivity.GestureListener) detector.listener).onScroll(detector.downFocusX - x, detector.downFocusY - y);
                }
                detector.downFocusX = x;
                detector.downFocusY = y;
                return;
            case MotionEvent.ACTION_UP:
                detector.stillDown = false;
                // After a pinch, lifting the last finger ends the gesture with no tap or swipe,
                // and the lock is cleared for the next one.
                if (detector.currentDownEvent == null || activity.isGestureLocked) {
                    activity.isGestureLocked = false;
                    return;
                }
                if (!detector.isScrolling) {
                    // A release that never crossed the slop counts as a tap.
                    detector.handler.sendEmptyMessage(3);
                } else if (activity.currentScale <= 1.0f) {
                    float travel = x - detector.currentDownEvent.getX();
                    // Travel is measured from the down point: on a 900-pixel view it must exceed
                    // 300, so +400 pages left and -400 pages right.
                    if (Math.abs(travel) > view.getWidth() / 3.0f) {
                        if (travel > 0) {
                            activity.viewPager.pageLeft();
                        } else {
                            activity.viewPager.pageRight();
                        }
                    }
                }
                detector.isScrolling = false;
                return;
            // Clears the flags but keeps currentDownEvent, which the next ACTION_DOWN recycles.
            case MotionEvent.ACTION_CANCEL:
                detector.stillDown = false;
                detector.isScrolling = false;
                activity.isGestureLocked = false;
                return;
            default:
                return;
        }
    }
}
