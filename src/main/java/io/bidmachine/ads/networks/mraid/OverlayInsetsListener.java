package io.bidmachine.ads.networks.mraid;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import browser.ui.InsetsTracker;

/**
 * Holder of the program's own code (not a BidMachine class), built as {@code new OverlayInsetsListener(tracker)}:
 * the window-insets listener of browser.ui.InsetsTracker's overlay view. The system bar insets
 * (mask 519, with the tappable elements, 64) become the tracker's current state, and the
 * tracker's listeners hear of each change with the old and the new state. The insets are returned
 * unconsumed.
 */
public final class OverlayInsetsListener implements OnApplyWindowInsetsListener {
    public final InsetsTracker tracker;

    public OverlayInsetsListener(InsetsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        InsetsTracker tracker = this.tracker;
        Insets state = Insets.max(windowInsetsCompat.getInsets(519), windowInsetsCompat.getInsets(64));
        Insets previous = tracker.currentState;
        if (!previous.equals(state)) {
            tracker.currentState = state;
            for (int size = tracker.listeners.size() - 1; size >= 0; size--) {
                tracker.listeners.get(size).onStateChanged(previous, state);
            }
        }
        return windowInsetsCompat;
    }
}
