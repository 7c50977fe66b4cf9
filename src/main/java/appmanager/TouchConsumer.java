package appmanager;

import android.view.MotionEvent;
import android.view.View;

import app.lifecycle2.Logger2;

/**
 * Set on the overlay view so touches do not pass through to the list behind it.
 */
public final class TouchConsumer implements View.OnTouchListener {
    // Swallows every touch on the view it is set on
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Logger2 logger2 = AppListFragment.LOG;
        return true;
    }
}
