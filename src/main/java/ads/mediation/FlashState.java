package ads.mediation;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Drawing state of AdsFlashButton's sweeping glare: the band's paint and path, its offset and step
 * per frame, and the pause between sweeps.
 */
public final class FlashState {
    public View view;
    public Paint paint;
    public Path path;
    public int step;
    public int offset;
    public boolean flashEnabled;
    public boolean waiting;
    public boolean pendingReset;

    /** Ends the 2 s pause and redraws, so the next sweep starts. */
    public final Runnable flashRunnable = new Runnable() {
        @Override
        public void run() {
            waiting = false;
            if (view != null) {
                view.invalidate();
            }
        }
    };
}
