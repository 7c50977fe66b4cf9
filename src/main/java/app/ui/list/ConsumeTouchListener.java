package app.ui.list;

import app.lifecycle2.Logger2;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch so that nothing below the view receives it.
public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Logger2 log = AppListFragment.LOG;
        // Returning true marks every event as handled, including the initial down.
        return true;
    }
}
