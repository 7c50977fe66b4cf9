package app.task;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * GestureDetector listener for upward fling to dismiss a layout.
 * On an upward fling, the layout is removed with an animation.
 */
public final class FlingRemoveListener extends GestureDetector.SimpleOnGestureListener {
    public final FragmentActivity fragment;
    public final RelativeLayout layout;

    /**
     * Creates fling gesture listener for layout removal.
     * @param fragment Activity containing the layout
     * @param layout RelativeLayout to remove with animation
     */
    public FlingRemoveListener(FragmentActivity fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        // Dismiss only on upward fling (negative Y velocity)
        if (velocityY < 0) {
            // Screen Y grows downward, so negative velocityY is an upward fling. Any horizontal
            // component is ignored.
            AnimatedViewRemover.removeViewWithAnimation(fragment, layout);
        }
        // Always returns false, so the fling is never reported as consumed, even when the layout
        // is removed.
        return false;
    }
}
