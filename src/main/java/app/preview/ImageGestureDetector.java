/*
 * Holds tap-detection state for the image preview, plus a Handler that turns delayed messages into
 * actions. A tap-timeout message marks the tap as timed out and cancels any pending tap message.
 * The tap message itself toggles the activity's controls unless a long press is active. Touch
 * thresholds come from the platform ViewConfiguration and are stored squared, and the handler
 * reaches the activity through its back-reference to the detector.
 */
package app.preview;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;

import app.lifecycle2.Logger2;

public final class ImageGestureDetector {
    static {
        String defaultTag = Logger2.DEFAULT_TAG;
    }

    public static final String TAG = "GestureDetector";

    /**
     * These are platform timeouts in milliseconds, read once when the class loads.
     */
    public static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    public final int edgeSlopSquare;

    public final int doubleTapSlopSquare;
    public final GestureHandler handler;
    public final PreviewImageActivity activity;
    public final Listener listener;
    public final Listener longPressListener;
    public final boolean longpressEnabled;

    public final int touchSlopSquare;

    public VelocityTracker velocityTracker;

    /**
     * The same listener fills both listener fields. longPressListener is the one the tap message
     * checks for null.
     */
    public ImageGestureDetector(PreviewImageActivity activity, Listener listener) {
        this.activity = activity;
        GestureHandler gestureHandler = new GestureHandler();
        gestureHandler.detector = this;
        handler = gestureHandler;
        this.listener = listener;
        longPressListener = listener;
        longpressEnabled = true;
        ViewConfiguration configuration = ViewConfiguration.get(activity);
        final int touchSlop = configuration.getScaledTouchSlop();
        final int doubleTapSlop = configuration.getScaledDoubleTapSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Slops are stored squared so a movement check can compare dx*dx + dy*dy against them
        // without a square root. The fixed edge value is 18, squared to 324.
        touchSlopSquare = touchSlop * touchSlop;
        doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
        edgeSlopSquare = 18 * 18;
    }

    public float downFocusX;

    public float downFocusY;

    public boolean stillDown;
    public boolean isTapTimeout;
    public MotionEvent currentDownEvent;
    public MotionEvent previousUpEvent;
    public boolean isDoubleTapping;
    public boolean isLongPressed;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public boolean isScrolling;

    public static final class GestureHandler extends Handler {
        private static final int MESSAGE_TAP_TIMEOUT = 3;
        public ImageGestureDetector detector;

        @Override
        public final void handleMessage(Message paramMessage) {
            // Unknown message codes throw, and code 1 is accepted but does nothing.
            switch (paramMessage.what) {
                default:
                    throw new RuntimeException("Unknown message " + paramMessage);
                case 1:
                    return;
                case 2:
                    // Removing pending code 3 messages drops a queued tap, so after the timeout
                    // that tap no longer toggles the controls.
                    detector.handler.removeMessages(GestureHandler.MESSAGE_TAP_TIMEOUT);
                    detector.isTapTimeout = true;
                    break;

                case 3:
                    // Tap: toggle the preview UI unless a long press is going on
                    Listener gestureCallback = detector.longPressListener;
                    // A null longPressListener disables the toggle. Visibility is read from
                    // controlsVisible on each tap, so repeated taps alternate between hide and
                    // show.
                    if (gestureCallback != null) {

                        if (!detector.isLongPressed) {

                            if (detector.activity.controlsVisible) {
                                detector.activity.hideControls();
                            } else {
                                detector.activity.showControls();
                            }
                        }
                    }

                    return;

            }
        }
    }

    /**
     * This is an empty marker type; the code only checks whether a reference to it is null.
     */
    public static class Listener {
    }

}
