package app.screen;

import android.view.View;

/** Holds the screen's view; app.dispatch4.DispatchRunnable4 (code 8) asks it to redraw. */
public final class ScreenController {
    public View view;

    public void refreshView() {
        if (view != null) {
            view.invalidate();
        }
    }
}
