/*
 * Wraps a delegate drawable and forwards drawing, sizing, state, level, bounds, alpha, color
 * filter, dither, filtering, hotspot and tint calls to it. A subclass can therefore change one
 * aspect, such as drawing, and reuse the rest. As a Drawable.Callback, it re-raises invalidate and
 * schedule requests from any drawable it is registered on as its own. delegate must be set before
 * any forwarded call, since none of them check it for null.
 */
package app.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class DrawableWrapper extends Drawable implements Drawable.Callback
{
    /**
     * Assigned from outside. Every forwarded call dereferences it, so a null delegate throws
     * NullPointerException.
     */
    public Drawable delegate;
    
    @Override
    public void draw(@NonNull final Canvas canvas) {
        // Left non-final so MirroredDrawable can wrap the delegate's drawing in a canvas
        // transform.
        this.delegate.draw(canvas);
    }
    
    @Override
    public final int getChangingConfigurations() {
        return this.delegate.getChangingConfigurations();
    }
    
    @Override
    public final Drawable getCurrent() {
        // Returns the delegate's current drawable, not the wrapper.
        return this.delegate.getCurrent();
    }
    
    @Override
    public final int getIntrinsicHeight() {
        return this.delegate.getIntrinsicHeight();
    }
    
    @Override
    public final int getIntrinsicWidth() {
        return this.delegate.getIntrinsicWidth();
    }
    
    @Override
    public final int getMinimumHeight() {
        return this.delegate.getMinimumHeight();
    }
    
    @Override
    public final int getMinimumWidth() {
        return this.delegate.getMinimumWidth();
    }
    
    @Override
    public final int getOpacity() {
        // Opacity comes from the delegate, so the wrapper reports the same transparency class as
        // what it draws.
        return this.delegate.getOpacity();
    }
    
    @Override
    public final int[] getState() {
        // Returns the delegate's state array, which setState below also writes.
        return this.delegate.getState();
    }
    
    @Override
    public final Region getTransparentRegion() {
        return this.delegate.getTransparentRegion();
    }
    
    @Override
    public final void invalidateDrawable(final Drawable drawable) {
        // The drawable argument is ignored, and the wrapper invalidates itself so its own host
        // redraws.
        this.invalidateSelf();
    }
    
    @Override
    public final boolean isStateful() {
        return this.delegate.isStateful();
    }
    
    @Override
    public final void jumpToCurrentState() {
        this.delegate.jumpToCurrentState();
    }
    
    @Override
    public final void onBoundsChange(final Rect rect) {
        // Pushes the wrapper's new bounds to the delegate, so both draw in the same rectangle.
        this.delegate.setBounds(rect);
    }
    
    @Override
    public final boolean onLevelChange(final int level) {
        // Returns the delegate's result, which is true when the level change altered its
        // appearance.
        return this.delegate.setLevel(level);
    }
    
    @Override
    public final void scheduleDrawable(final Drawable drawable, final Runnable runnable, final long n) {
        // The runnable is scheduled against the wrapper through the wrapper's own callback; the
        // child drawable argument is dropped.
        this.scheduleSelf(runnable, n);
    }
    
    @Override
    public final void setAlpha(final int alpha) {
        this.delegate.setAlpha(alpha);
    }
    
    @Override
    public final void setAutoMirrored(final boolean autoMirrored) {
        this.delegate.setAutoMirrored(autoMirrored);
    }
    
    @Override
    public final void setChangingConfigurations(final int changingConfigurations) {
        this.delegate.setChangingConfigurations(changingConfigurations);
    }
    
    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
        this.delegate.setColorFilter(colorFilter);
    }
    
    @Override
    public final void setDither(final boolean dither) {
        this.delegate.setDither(dither);
    }
    
    @Override
    public final void setFilterBitmap(final boolean filterBitmap) {
        this.delegate.setFilterBitmap(filterBitmap);
    }
    
    @Override
    public final void setHotspot(final float n, final float n2) {
        // DrawableCompat handles hotspot and tint calls across platform versions, so these also
        // apply on older API levels.
        androidx.core.graphics.drawable.DrawableCompat.setHotspot(this.delegate, n, n2);
    }
    
    @Override
    public final void setHotspotBounds(final int n, final int n2, final int n3, final int n4) {
        androidx.core.graphics.drawable.DrawableCompat.setHotspotBounds(this.delegate, n, n2, n3, n4);
    }
    
    @Override
    public final boolean setState(final int[] state) {
        return this.delegate.setState(state);
    }
    
    @Override
    public final void setTint(final int tint) {
        androidx.core.graphics.drawable.DrawableCompat.setTint(this.delegate, tint);
    }
    
    @Override
    public final void setTintList(final ColorStateList list) {
        androidx.core.graphics.drawable.DrawableCompat.setTintList(this.delegate, list);
    }
    
    @Override
    public final void setTintMode(final PorterDuff.Mode mode) {
        androidx.core.graphics.drawable.DrawableCompat.setTintMode(this.delegate, mode);
    }
    
    @Override
    public final boolean setVisible(final boolean b, final boolean b2) {
        return super.setVisible(b, b2) || this.delegate.setVisible(b, b2);
    }
    
    @Override
    public final void unscheduleDrawable(final Drawable drawable, final Runnable runnable) {
        // Unscheduling goes through the wrapper's callback, matching how scheduleDrawable
        // schedules.
        this.unscheduleSelf(runnable);
    }
}
