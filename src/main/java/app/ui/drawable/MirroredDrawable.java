/*
 * Draws its delegate mirrored horizontally when its layout direction is right-to-left (1), swaps
 * left and right padding to match, and always reports itself as auto-mirrored.
 */
package app.ui.drawable;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

@SuppressLint("RestrictedApi")
public final class MirroredDrawable extends DrawableWrapper
{
    @Override
    public final void draw(@NonNull final Canvas canvas) {
        if (androidx.core.graphics.drawable.DrawableCompat.getLayoutDirection(this) == 1) {
            final float exactCenterX = this.getBounds().exactCenterX();
            // Scaling x by -1 about the exact center flips drawing across the bounds' midline.
            // Example: with bounds 0 to 100, the center is 50 and a point at x=10 draws at 90. The
            // identical second scale undoes the flip, since mirroring twice restores the canvas
            // for later drawing.
            canvas.scale(-1.0f, 1.0f, exactCenterX, 0.0f);
            super.draw(canvas);
            canvas.scale(-1.0f, 1.0f, exactCenterX, 0.0f);
        }
        else {
            super.draw(canvas);
        }
    }
    
    @Override
    public final boolean getPadding(@NonNull final Rect rect) {
        final boolean padding = this.delegate.getPadding(rect);
        if (androidx.core.graphics.drawable.DrawableCompat.getLayoutDirection(this) == 1) {
            // In RTL, the padding's left and right values are swapped. Example: left 4 and right
            // 12 become left 12 and right 4.
            final int left = rect.left;
            rect.left = rect.right;
            rect.right = left;
        }
        return padding;
    }
    
    @Override
    public final boolean isAutoMirrored() {
        return true;
    }
    
    @Override
    public final boolean onLayoutDirectionChanged(final int layoutDirection) {
        super.onLayoutDirectionChanged(layoutDirection);
        // Returning true reports that the direction change altered appearance, so a redraw follows
        // with the new flip.
        return true;
    }
}
