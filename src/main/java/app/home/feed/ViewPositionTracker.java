package app.home.feed;

import android.view.MotionEvent;
import android.view.View;

import app.home.holder.HomeNavigationShortcutViewHolder;

/**
 * Records the raw touch position on the holder when a touch starts.
 */
public final class ViewPositionTracker implements View.OnTouchListener {

    public final HomeNavigationShortcutViewHolder target;

    public ViewPositionTracker(HomeNavigationShortcutViewHolder target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // The raw screen position is stored so the long-click popup can
        // appear there.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            target.widthPx = (int) event.getRawX();
            target.heightPx = (int) event.getRawY();

        }
        // The touch is not consumed, so clicks and long clicks still fire.
        return false;
    }
}
