/*
 * Touch listener that finds the nearest view with the ripple foreground id, starting at the
 * touched view and going up through its parents, and drives that view's pressed state and ripple
 * hotspot from the touch without consuming it.
 */
package app.ui.ripple;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import one.browser.video.downloader.web.navigation.R;

public final class RippleTouchListener implements View.OnTouchListener {

    /**
     * Recursive walk up the parent chain; it returns null once a parent is not a View, as at the
     * top of the hierarchy.
     */
    public View findRippleView(View view) {
        if (view.getId() == R.id.rippleForegroundListenerView) {
            return view;
        }

        if (view.getParent() instanceof View) {
            return findRippleView((View) view.getParent());
        }

        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Adding the view's left and top turns the touch point into its parent's coordinates.
        float x = event.getX() + view.getLeft();
        float y = event.getY() + view.getTop();

        View rippleView = findRippleView(view);
        if (rippleView == null) {
            return false;
        }

        // The hotspot moves on every event, including moves, while the pressed state changes only
        // on down, up and cancel.
        rippleView.drawableHotspotChanged(x, y);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rippleView.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rippleView.setPressed(false);
                break;
        }

        // leave the event unconsumed
        return false;
    }
}
