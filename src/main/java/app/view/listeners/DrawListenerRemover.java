package app.view.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Helper class that removes the {@code DrawOnceListener} that's attached to the given {@code view}.
 */
public final class DrawListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DrawOnceListener owner;
    public final View view;

    public DrawListenerRemover(DrawOnceListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removing here, outside the draw pass, works because a draw listener can't be removed
        // from inside its own onDraw.
        view.getViewTreeObserver().removeOnDrawListener(owner);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
