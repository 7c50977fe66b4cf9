/*
 * Forwards a child drawable's invalidate and scheduling requests to an owning drawable, so redraws
 * and scheduled runnables go through the owner's own callback. The drawable argument is ignored,
 * and every call acts on the owner.
 */
package app.ui.listener2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class DrawableCallbackAdapter implements Drawable.Callback {
    public final Drawable owner;

    public DrawableCallbackAdapter(Drawable source) {
        owner = source;
    }

    @Override
    public final void invalidateDrawable(@NonNull Drawable drawable) {
        owner.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable, long when) {
        owner.scheduleSelf(runnable, when);
    }

    @Override
    public final void unscheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable) {
        owner.unscheduleSelf(runnable);
    }
}
