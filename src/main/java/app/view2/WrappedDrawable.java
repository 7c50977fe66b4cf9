/*
 * Every Drawable call is forwarded to a second drawable, and that drawable's redraw and scheduling
 * requests are passed upward as this drawable's own. With nothing wrapped, drawing does nothing,
 * padding and state report false, opacity is transparent and the intrinsic size is -1. Requests
 * are passed upward only while this object is the wrapped drawable's callback.
 */
package app.view2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Drawable that hands drawing, state and size to the drawable held in {@link #wrapped}, and passes
 * that drawable's invalidations on to its own callback.
 */
public class WrappedDrawable extends Drawable implements Drawable.Callback {
    /**
     * Null is allowed, and each method checks for it. A drawable set here later keeps its own
     * bounds until this drawable's bounds change, because onBoundsChange runs only on a change.
     */
    public Drawable wrapped;

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        if (wrapped != null) {
            wrapped.setBounds(bounds);
        }
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        return wrapped != null && wrapped.getPadding(padding);
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (wrapped != null) {
            wrapped.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return wrapped != null ? wrapped.getOpacity() : android.graphics.PixelFormat.TRANSPARENT;
    }

    @Override
    public boolean isStateful() {
        return wrapped != null && wrapped.isStateful();
    }

    @Override
    public boolean setState(@NonNull int[] stateSet) {
        return wrapped != null && wrapped.setState(stateSet);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is Drawable's value for no intrinsic size, so a view sizes it from its bounds.
        return wrapped != null ? wrapped.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped != null ? wrapped.getIntrinsicHeight() : -1;
    }

    @Override
    public boolean onLayoutDirectionChanged(int layoutDirection) {
        // True means the wrapped drawable changed and needs a redraw.
        return wrapped != null && wrapped.setLayoutDirection(layoutDirection);
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // The who argument is not used: any invalidation from the wrapped drawable redraws this
        // drawable through its own callback.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }
}
