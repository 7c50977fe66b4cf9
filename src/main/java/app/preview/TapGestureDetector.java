/*
 * Holds the thresholds and state for tap, double-tap, long-press and fling handling, plus a
 * Handler that delivers timeout messages back to the detector. The timeouts are read once in the
 * static initializer. Slops and fling velocities are set per instance, from the context's scaled
 * ViewConfiguration or from the unscaled defaults when there is no context. Slops are stored
 * squared. One listener object serves as both the general callback and the tap listener.
 */
package app.preview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import app.lifecycle2.Logger2;

public final class TapGestureDetector {
    public static final String TAG;

    /**
     * These come from ViewConfiguration's static, unscaled getters when the class loads, so every
     * instance shares them.
     */
    public static final int longPressTimeout;
    public static final int tapTimeout;
    public static final int doubleTapTimeout;
    public final int touchSlopSquare;
    public final int doubleTapTouchSlopSquare;
    public final int doubleTapSlopSquare;
    public final int minimumFlingVelocity;
    public final int maximumFlingVelocity;

    public final TapHandler handler;
    public final GestureCallback listener;
    public final OnTapListener doubleTapListener;
    public final boolean longpressEnabled;
    public boolean stillDown;
    public boolean inLongPress;
    public boolean alwaysInTapRegion;
    public boolean alwaysInBiggerTapRegion;
    public MotionEvent currentDownEvent;
    public MotionEvent previousUpEvent;
    public boolean ignoreNextUp;
    public float downFocusX;
    public float downFocusY;
    public VelocityTracker velocityTracker;

    static {
        String prefix = Logger2.prefix;
        TAG = "GestureDetector";
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        tapTimeout = ViewConfiguration.getTapTimeout();
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    }

    public TapGestureDetector(Context context, SimpleGestureListener listener) {
        // Handler's no-argument constructor binds to the current thread's Looper, so the detector
        // must be created on a thread that has one. The back reference is set at once because
        // handleMessage dereferences it.
        handler = new TapHandler();
        handler.detector = this;
        this.listener = listener;
        this.doubleTapListener = listener;
        this.longpressEnabled = true;

        // Without a context the unscaled defaults are used.
        int touchSlop, doubleTapSlop, doubleTapTouchSlop;
        if (context == null) {
            touchSlop = ViewConfiguration.getTouchSlop();
            doubleTapTouchSlop = touchSlop + 2;
            doubleTapSlop = 100;
            minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
            maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        } else {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            doubleTapTouchSlop = 18;
            doubleTapSlop = configuration.getScaledDoubleTapSlop();
            minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        }
        // Example: a touch slop of 8 is stored as 64.
        touchSlopSquare = touchSlop * touchSlop;
        doubleTapTouchSlopSquare = doubleTapTouchSlop * doubleTapTouchSlop;
        doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
    }

    public interface OnTapListener {
        void onSingleTapConfirmed();

        boolean onDoubleTap(MotionEvent event);
    }

    public interface GestureCallback {
    }

    public static abstract class SimpleGestureListener implements GestureCallback, OnTapListener {
    }

    public static final class TapHandler extends Handler {
        public TapGestureDetector detector;

        @Override
        public final void handleMessage(Message msg) {
            // Messages 1 and 2 only dereference the listener, which throws if it is null, and they
            // invoke no callback. Message 2 also removes any pending message 3 and marks a long
            // press as in progress.
            switch (msg.what) {
                case 1:
                    detector.listener.getClass();
                    break;
                case 2:
                    detector.handler.removeMessages(3);
                    detector.inLongPress = true;
                    detector.listener.getClass();
                    break;
                case 3:
                    // The single-tap confirmation fires only when a tap listener exists and the
                    // finger is no longer down.
                    if (detector.doubleTapListener != null && !detector.stillDown) {
                        detector.doubleTapListener.onSingleTapConfirmed();
                    }
                    break;
                default:
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    }
}
