package app.view.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Helper class that adds a {@code DrawOnceListener} when a view gets attached to a window.
 */
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final DrawOnceListener owner;

    public AttachListener(DrawOnceListener owner) {
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ViewTreeObserver viewTreeObserver = v.getViewTreeObserver();

        viewTreeObserver.addOnDrawListener(owner);

        // Removes itself after the first attach, so a later re-attach never registers the draw
        // listener again.
        v.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Also removed on detach, so it never lasts past one attach cycle.
        v.removeOnAttachStateChangeListener(this);
    }
}
