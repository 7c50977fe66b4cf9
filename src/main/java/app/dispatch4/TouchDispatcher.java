/*
 * Routes touch events for two kinds of view: kind 0 passes them to w3_2.d, and any other kind runs
 * the image preview's gesture handling. In the preview path the event first goes through a
 * single-pointer detector. That detector schedules tap, long-press and double-tap messages on its
 * handler, pans the image on drags and can close the preview on a downward fling. When two or more
 * pointers are down, a pinch tracker then scales the current TouchImageView about the fingers'
 * midpoint. Last, the event goes to the view pager unless the image overflows its view on both
 * sides, and the preview path always reports the event as consumed.
 */
package app.dispatch4;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.inmobi.media.w3_2;
import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;
import com.sollevik.feature.browser.ui.view.touchimageview.TouchImageView;

import app.preview.MultiTouchTracker;
import app.preview.RotatableBitmap;
import app.preview.TapGestureDetector;

public final class TouchDispatcher implements View.OnTouchListener {

    /**
     * 0 selects w3_2 handling; any other value treats target as a PreviewImageActivity.
     */
    public final int kind;
    /**
     * Must be a w3_2 for kind 0 and a PreviewImageActivity otherwise, or the cast in onTouch
     * throws.
     */
    public final KeyEvent.Callback target;

    public TouchDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                // For kind 0, whether the event counts as consumed is decided entirely by w3_2.d.
                return w3_2.d((w3_2) target, view, motionEvent);
            default:
                PreviewImageActivity previewImageActivity = (PreviewImageActivity) target;
                // Single-pointer handling is skipped while interactionLocked is set (a started
                // pinch sets it) or pendingFlag is set; the pager step still runs, and the pinch
                // step runs unless pendingFlag is set.
                if (!previewImageActivity.interactionLocked && !previewImageActivity.pendingFlag) {
                    TapGestureDetector gestureDetector = previewImageActivity.gestureHandler;
                    gestureDetector.getClass();
                    int action = motionEvent.getAction();
                    float y = motionEvent.getY();
                    float x = motionEvent.getX();
                    // The tracker is created lazily: UP and CANCEL recycle it and null the field,
                    // so the next event starts a new velocity history.
                    if (gestureDetector.velocityTracker == null) {
                        gestureDetector.velocityTracker = VelocityTracker.obtain();
                    }
                    gestureDetector.velocityTracker.addMovement(motionEvent);
                    // The low byte is the action code without the pointer index, following the
                    // MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel, 5 and 6 a further
                    // pointer going down or up.
                    int maskedAction = action & 255;
                    Handler handler = gestureDetector.handler;
                    TapGestureDetector.GestureCallback callback = gestureDetector.listener;
                    if (maskedAction != 0) {
                        if (maskedAction != 1) {
                            if (maskedAction != 2) {
                                if (maskedAction == 3) {
                                    // Cancel drops every message that DOWN schedules (1 at the tap
                                    // time, 2 at the long-press time, 3 at the double-tap timeout)
                                    // and clears the press flags, so nothing fires for an
                                    // abandoned gesture.
                                    handler.removeMessages(1);
                                    handler.removeMessages(2);
                                    handler.removeMessages(3);
                                    gestureDetector.velocityTracker.recycle();
                                    gestureDetector.velocityTracker = null;
                                    gestureDetector.stillDown = false;
                                    gestureDetector.inLongPress = false;
                                    if (gestureDetector.alwaysInTapRegion) {
                                        gestureDetector.alwaysInTapRegion = false;
                                    }
                                }
                            } else if (gestureDetector.alwaysInTapRegion) {
                                // While alwaysInTapRegion is set, moves only write a log line and
                                // never pan.
                                Log.d(TapGestureDetector.TAG, "gesture move break");
                            } else {
                                // Distances run from the stored anchor to the current point, so a
                                // finger moving right from an anchor of 100 to 130 gives distanceX
                                // = -30; x is paired with downFocusY and y with downFocusX,
                                // matching how those fields are written below.
                                float distanceX = gestureDetector.downFocusY - x;
                                float distanceY = gestureDetector.downFocusX - y;
                                // Once a double tap has begun (stillDown), moves do nothing here.
                                if (gestureDetector.stillDown) {
                                    gestureDetector.doubleTapListener.getClass();
                                } else if (gestureDetector.alwaysInBiggerTapRegion) {
                                    // The first drag must leave the slop circle: the squared
                                    // integer distance from the down point must exceed
                                    // touchSlopSquare. For example, dx 6 and dy 8 give 100. Only
                                    // then does panning start, the anchor move and all pending
                                    // tap, long-press and double-tap messages get cancelled.
                                    int dx = (int) (x - gestureDetector.currentDownEvent.getX());
                                    int dy = (int) (y - gestureDetector.currentDownEvent.getY());
                                    int distanceSquare = (dy * dy) + (dx * dx);
                                    if (distanceSquare > gestureDetector.touchSlopSquare) {
                                        ((PreviewImageActivity.GestureListener) callback).panImage(distanceX, distanceY);
                                        gestureDetector.downFocusY = x;
                                        gestureDetector.downFocusX = y;
                                        gestureDetector.alwaysInBiggerTapRegion = false;
                                        handler.removeMessages(3);
                                        handler.removeMessages(1);
                                        handler.removeMessages(2);
                                    }
                                    // Moving past the double-tap slop clears ignoreNextUp, and
                                    // with it cleared the next DOWN cannot be recognised as a
                                    // double tap.
                                    if (distanceSquare > gestureDetector.doubleTapTouchSlopSquare) {
                                        gestureDetector.ignoreNextUp = false;
                                    }
                                } else if (Math.abs(distanceX) >= 1.0f || Math.abs(distanceY) >= 1.0f) {
                                    ((PreviewImageActivity.GestureListener) callback).panImage(distanceX, distanceY);
                                    // The anchor moves only after a pan, so sub-pixel moves add up
                                    // until one axis reaches a full pixel.
                                    gestureDetector.downFocusY = x;
                                    gestureDetector.downFocusX = y;
                                }
                            }
                        } else {
                            gestureDetector.inLongPress = false;
                            // The copy of this UP becomes previousUpEvent, which the next DOWN
                            // uses for its double-tap timing check.
                            MotionEvent upEvent = MotionEvent.obtain(motionEvent);
                            if (gestureDetector.stillDown) {
                                gestureDetector.doubleTapListener.getClass();
                            } else if (gestureDetector.alwaysInTapRegion) {
                                // A pending double-tap wait (message 3) is cancelled only on this
                                // branch; the other UP paths leave it queued.
                                handler.removeMessages(3);
                                gestureDetector.alwaysInTapRegion = false;
                            } else if (gestureDetector.alwaysInBiggerTapRegion) {
                                callback.getClass();
                            } else {
                                // Only a release after panning reaches the fling check; velocity
                                // is in pixels per second (units of 1000 ms) and capped at
                                // maximumFlingVelocity.
                                VelocityTracker velocityTracker = gestureDetector.velocityTracker;
                                velocityTracker.computeCurrentVelocity(1000, gestureDetector.maximumFlingVelocity);
                                float yVelocity = velocityTracker.getYVelocity();
                                float xVelocity = velocityTracker.getXVelocity();
                                if (Math.abs(yVelocity) > gestureDetector.minimumFlingVelocity || Math.abs(xVelocity) > gestureDetector.minimumFlingVelocity) {
                                    MotionEvent downEvent = gestureDetector.currentDownEvent;
                                    PreviewImageActivity activity = ((PreviewImageActivity.GestureListener) callback).activity;
                                    float scale = activity.currentScale;
                                    // A downward fling on an unzoomed image closes the preview
                                    if ((scale == 0.0f || scale == 1.0f) && downEvent != null) {
                                        // Example: with an unzoomed image, a release at 250 px/s
                                        // downward after 220 px of travel from the down point
                                        // finishes the activity, provided it also beat
                                        // minimumFlingVelocity; 150 px/s or a travel of 180 px
                                        // does not.
                                        float threshold = 200;
                                        if (yVelocity > threshold && motionEvent.getY() - downEvent.getY() > threshold) {
                                            activity.finish();
                                        }
                                    }
                                }
                            }
                            callback.getClass();
                            // The earlier UP copy is recycled before its reference is replaced, so
                            // the old copy is released before the reference is lost.
                            MotionEvent previousUp = gestureDetector.previousUpEvent;
                            if (previousUp != null) {
                                previousUp.recycle();
                            }
                            gestureDetector.previousUpEvent = upEvent;
                            gestureDetector.velocityTracker.recycle();
                            gestureDetector.velocityTracker = null;
                            gestureDetector.stillDown = false;
                            // Release drops the pending tap and long-press messages, while message
                            // 3 stays queued so a double-tap wait can still run out.
                            handler.removeMessages(1);
                            handler.removeMessages(2);
                        }
                    } else {
                        // A double tap needs all of these: the double-tap message was still
                        // pending, the last gesture stayed within the double-tap slop
                        // (ignoreNextUp still true), this down comes within doubleTapTimeout of
                        // the previous up, and the two downs are close enough. Otherwise the wait
                        // message is scheduled again.
                        if (gestureDetector.doubleTapListener != null) {
                            boolean hasMessages = handler.hasMessages(3);
                            if (hasMessages) {
                                handler.removeMessages(3);
                            }
                            MotionEvent downEvent = gestureDetector.currentDownEvent;
                            int doubleTapTimeout = TapGestureDetector.doubleTapTimeout;
                            if (downEvent == null || gestureDetector.previousUpEvent == null || !hasMessages || !gestureDetector.ignoreNextUp || motionEvent.getEventTime() - gestureDetector.previousUpEvent.getEventTime() > doubleTapTimeout) {
                                handler.sendEmptyMessageDelayed(3, doubleTapTimeout);
                            } else {
                                // Example: a previous down at (100,100) and this down at (110,105)
                                // give 100 + 25 = 125, which must be below doubleTapSlopSquare to
                                // count as a double tap.
                                int dx = ((int) downEvent.getX()) - ((int) motionEvent.getX());
                                int dy = ((int) downEvent.getY()) - ((int) motionEvent.getY());
                                if (((dy * dy) + (dx * dx)) < gestureDetector.doubleTapSlopSquare) {
                                    // stillDown then makes the following moves and the UP skip
                                    // panning and fling handling.
                                    gestureDetector.stillDown = true;
                                    gestureDetector.doubleTapListener.onDoubleTap(gestureDetector.currentDownEvent);
                                    gestureDetector.doubleTapListener.getClass();
                                } else {
                                    handler.sendEmptyMessageDelayed(3, doubleTapTimeout);
                                }
                            }
                        }
                        // The down point becomes the new pan anchor, again with x stored in
                        // downFocusY and y in downFocusX.
                        gestureDetector.downFocusY = x;
                        gestureDetector.downFocusX = y;
                        // The previous down copy is recycled only here, after the double-tap check
                        // above has read it.
                        MotionEvent oldDownEvent = gestureDetector.currentDownEvent;
                        if (oldDownEvent != null) {
                            oldDownEvent.recycle();
                        }
                        gestureDetector.currentDownEvent = MotionEvent.obtain(motionEvent);
                        // Every DOWN resets the flags: the bigger tap region and ignoreNextUp on,
                        // alwaysInTapRegion off; inLongPress is set here and cleared on UP or
                        // CANCEL.
                        gestureDetector.alwaysInBiggerTapRegion = true;
                        gestureDetector.ignoreNextUp = true;
                        gestureDetector.inLongPress = true;
                        gestureDetector.alwaysInTapRegion = false;
                        boolean longPressEnabled = gestureDetector.longpressEnabled;
                        int tapTimeout = TapGestureDetector.tapTimeout;
                        // Messages use absolute uptime: long press at downTime + tapTimeout +
                        // longPressTimeout, and the tap message at downTime + tapTimeout, both
                        // matching the clock sendEmptyMessageAtTime uses.
                        if (longPressEnabled) {
                            handler.removeMessages(2);
                            handler.sendEmptyMessageAtTime(2, gestureDetector.currentDownEvent.getDownTime() + tapTimeout + TapGestureDetector.longPressTimeout);
                        }
                        handler.sendEmptyMessageAtTime(1, gestureDetector.currentDownEvent.getDownTime() + tapTimeout);
                        callback.getClass();
                    }
                }
                // Runs for any event with two or more pointers when pendingFlag is clear, whether
                // or not the single-pointer step ran; break multiTouch leaves it early if span
                // setup fails.
                multiTouch:
                if (motionEvent.getPointerCount() >= 2 && !previewImageActivity.pendingFlag) {
                    MultiTouchTracker multiTouchTracker = previewImageActivity.scaleHandler;
                    multiTouchTracker.getClass();
                    int pointerAction = motionEvent.getAction();
                    boolean inProgress = multiTouchTracker.inProgress;
                    MultiTouchTracker.MultiTouchCallback multiTouchCallback = multiTouchTracker.callback;
                    // During a pinch, moves rescale, and a pointer going up (6) or a cancel (3)
                    // ends it: the zoom animation is applied unless swapped is set, then reset().
                    if (inProgress) {
                        int maskedAction = pointerAction & 255;
                        if (maskedAction != 2) {
                            if (maskedAction != 3) {
                                if (maskedAction == 6) {
                                    multiTouchTracker.updateSpans(motionEvent);
                                    if (!multiTouchTracker.swapped) {
                                        ((PreviewImageActivity.ZoomHandler) multiTouchCallback).applyZoomAnimation();
                                    }
                                    multiTouchTracker.reset();
                                }
                            } else {
                                if (!multiTouchTracker.swapped) {
                                    ((PreviewImageActivity.ZoomHandler) multiTouchCallback).applyZoomAnimation();
                                }
                                multiTouchTracker.reset();
                            }
                        } else {
                            multiTouchTracker.updateSpans(motionEvent);
                            // The focus is the midpoint of the first two pointers; for example,
                            // pointers at x 100 and 300 give startX 200.
                            multiTouchTracker.startX = (motionEvent.getX(1) + motionEvent.getX(0)) / 2.0f;
                            float focusY = (motionEvent.getY(1) + motionEvent.getY(0)) / 2.0f;
                            // The scale is updated only while currentPressure / previousPressure
                            // is above 0.67; a move whose ratio is 0.67 or less leaves the image
                            // unchanged.
                            if (multiTouchTracker.currentPressure / multiTouchTracker.previousPressure > 0.67f) {
                                float focusX = multiTouchTracker.startX;
                                PreviewImageActivity.ZoomHandler zoomHandler = (PreviewImageActivity.ZoomHandler) multiTouchCallback;
                                zoomHandler.getClass();
                                PreviewImageActivity activity = zoomHandler.activity;
                                View currentView = activity.getCurrentView();
                                activity.pagerAdapter.getClass();
                                if (currentView instanceof TouchImageView) {
                                    TouchImageView touchImageView = (TouchImageView) currentView;
                                    float scale = touchImageView.getScale();
                                    // A currentSpanY of -1 marks a factor not yet computed. Both
                                    // lengths are worked out on demand from their components by
                                    // Pythagoras and cached; components 30 and 40, for example,
                                    // give 50. The factor is their ratio, so 120 / 100 gives 1.2.
                                    if (multiTouchTracker.currentSpanY == -1.0f) {
                                        if (multiTouchTracker.previousSpanY == -1.0f) {
                                            float currentY = multiTouchTracker.currentY;
                                            float previousSpanX = multiTouchTracker.previousSpanX;
                                            multiTouchTracker.previousSpanY = (float) Math.sqrt((previousSpanX * previousSpanX) + (currentY * currentY));
                                        }
                                        float previousSpanY = multiTouchTracker.previousSpanY;
                                        if (multiTouchTracker.currentSpanX == -1.0f) {
                                            float startY = multiTouchTracker.startY;
                                            float currentX = multiTouchTracker.currentX;
                                            multiTouchTracker.currentSpanX = (float) Math.sqrt((currentX * currentX) + (startY * startY));
                                        }
                                        multiTouchTracker.currentSpanY = previousSpanY / multiTouchTracker.currentSpanX;
                                    }
                                    // The new scale is the factor times the view's scale, and the
                                    // matrix is post-scaled by newScale / getScale(), which is the
                                    // factor itself, about the focus. For example, a scale of 2
                                    // and a factor of 1.2 give currentScale 2.4 and a post-scale
                                    // of 1.2.
                                    float newScale = multiTouchTracker.currentSpanY * scale;
                                    activity.currentScale = newScale;
                                    zoomHandler.pivotX = focusX;
                                    zoomHandler.pivotY = focusY;
                                    if (multiTouchTracker.inProgress) {
                                        float scaleFactor = newScale / touchImageView.getScale();
                                        touchImageView.suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                                        touchImageView.setImageMatrix(touchImageView.getImageViewMatrix());
                                    }
                                    // previousEvent is recycled and replaced on each rescale, so
                                    // it needs to have been set by the pointer-down setup first.
                                    multiTouchTracker.previousEvent.recycle();
                                    multiTouchTracker.previousEvent = MotionEvent.obtain(motionEvent);
                                }
                            }
                        }
                    } else {
                        // Not pinching yet: a second pointer going down (5) sets the edge bounds
                        // and decides whether the pinch starts; while swapped, moves (2) re-run
                        // that decision.
                        int maskedAction = pointerAction & 255;
                        float edgeSlop = multiTouchTracker.edgeSlop;
                        if (maskedAction != 2) {
                            if (maskedAction == 5) {
                                DisplayMetrics displayMetrics = multiTouchTracker.context.getResources().getDisplayMetrics();
                                // Example: a 1080x1920 display with edgeSlop 20 gives bounds of
                                // 1060 and 1900, so a pointer with raw x below 20 or above 1060
                                // counts as outside.
                                multiTouchTracker.pressureDelta = displayMetrics.widthPixels - edgeSlop;
                                multiTouchTracker.edgeDelta = displayMetrics.heightPixels - edgeSlop;
                                multiTouchTracker.reset();
                                multiTouchTracker.previousEvent = MotionEvent.obtain(motionEvent);
                                try {
                                    multiTouchTracker.updateSpans(motionEvent);
                                } catch (Exception e) {
                                    // If span setup throws, the exception is logged and pinch
                                    // handling is skipped for this event; the pager step still
                                    // runs.
                                    MultiTouchTracker.LOG.d(e.getMessage(), e);
                                    break multiTouch;
                                }
                                float pressureDelta = multiTouchTracker.pressureDelta;
                                float edgeDelta = multiTouchTracker.edgeDelta;
                                boolean firstOutside = motionEvent.getRawX() < edgeSlop || motionEvent.getRawY() < edgeSlop || motionEvent.getRawX() > pressureDelta || motionEvent.getRawY() > edgeDelta;
                                // Raw coordinates exist only for pointer 0, so pointer 1's screen
                                // position is estimated by adding pointer 0's raw-minus-local
                                // offset to pointer 1's local coordinates.
                                float offsetX = motionEvent.getRawX() - motionEvent.getX();
                                float secondX = motionEvent.getX(1) + offsetX;
                                float offsetY = motionEvent.getRawY() - motionEvent.getY();
                                float secondY = motionEvent.getY(1) + offsetY;
                                boolean secondOutside = secondX < edgeSlop || secondY < edgeSlop || secondX > pressureDelta || secondY > edgeDelta;
                                // Any pointer near a screen edge sets swapped instead of starting
                                // the pinch; only with both pointers inside are single-finger
                                // gestures locked and the pinch started.
                                if (firstOutside && secondOutside) {
                                    multiTouchTracker.swapped = true;
                                } else if (firstOutside) {
                                    multiTouchTracker.swapped = true;
                                } else if (secondOutside) {
                                    multiTouchTracker.swapped = true;
                                } else {
                                    ((PreviewImageActivity.ZoomHandler) multiTouchCallback).activity.interactionLocked = true;
                                    multiTouchTracker.inProgress = true;
                                }
                            }
                        } else if (multiTouchTracker.swapped) {
                            // While swapped, each move checks both pointers again and starts the
                            // pinch once both are inside the edge bounds.
                            float pressureDelta = multiTouchTracker.pressureDelta;
                            float edgeDelta = multiTouchTracker.edgeDelta;
                            boolean firstOutside = motionEvent.getRawX() < edgeSlop || motionEvent.getRawY() < edgeSlop || motionEvent.getRawX() > pressureDelta || motionEvent.getRawY() > edgeDelta;
                            float offsetX = motionEvent.getRawX() - motionEvent.getX();
                            float secondX = motionEvent.getX(1) + offsetX;
                            float offsetY = motionEvent.getRawY() - motionEvent.getY();
                            float secondY = motionEvent.getY(1) + offsetY;
                            if (!firstOutside && !(secondX < edgeSlop || secondY < edgeSlop || secondX > pressureDelta || secondY > edgeDelta)) {
                                multiTouchTracker.swapped = false;
                                ((PreviewImageActivity.ZoomHandler) multiTouchCallback).activity.interactionLocked = true;
                                multiTouchTracker.inProgress = true;
                            }
                        }
                    }
                }
                // The pager gets the event when the page is not a TouchImageView, has no bitmap,
                // or interaction is locked; exceptions it throws are logged and dropped.
                View pageView = previewImageActivity.getCurrentView();
                previewImageActivity.pagerAdapter.getClass();
                if (pageView instanceof TouchImageView) {
                    TouchImageView imageView = (TouchImageView) pageView;
                    if ((Bitmap) imageView.bitmapHolder.bitmap == null || previewImageActivity.interactionLocked) {
                        try {
                            previewImageActivity.viewPager.onTouchEvent(motionEvent);
                        } catch (Exception e) {
                            PreviewImageActivity.LOG.d(null, e);
                        }
                    } else {
                        // Maps the bitmap's bounds through the view matrix to find where the image
                        // sits within the view.
                        Matrix imageViewMatrix = imageView.getImageViewMatrix();
                        RotatableBitmap rotatableBitmap = imageView.bitmapHolder;
                        RectF rectF = new RectF(0.0f, 0.0f, ((Bitmap) rotatableBitmap.bitmap).getWidth(), ((Bitmap) rotatableBitmap.bitmap).getHeight());
                        // Example: a view 1000 wide with the image mapped to left -50 and right
                        // 1200 keeps the event from the pager, while left 0 lets it through; edges
                        // within 0.1 do not count as overflowing.
                        imageViewMatrix.mapRect(rectF);
                        // The pager only gets the event unless the image overflows the view on both sides
                        if (!(rectF.right > imageView.getWidth() + 0.1d) || !(rectF.left < -0.1d)) {
                            try {
                                previewImageActivity.viewPager.onTouchEvent(motionEvent);
                            } catch (Exception e) {
                                PreviewImageActivity.LOG.d(null, e);
                            }
                        }
                    }
                } else {
                    try {
                        previewImageActivity.viewPager.onTouchEvent(motionEvent);
                    } catch (Exception e) {
                        PreviewImageActivity.LOG.d(null, e);
                    }
                }
                // Returning true claims the event for this listener whatever the steps above did.
                return true;
        }
    }
}
