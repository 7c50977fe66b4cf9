/*
 * Wraps a drawable so that in right-to-left layouts both its image and its padding are flipped
 * horizontally. In other layout directions it draws and reports padding unchanged.
 */
package app.view2;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Rect;

import android.view.View;
import androidx.annotation.NonNull;

// Mirrors the wrapped drawable horizontally in right-to-left layouts.
@SuppressLint("RestrictedApi")
public final class MirroredDrawable extends WrappedDrawable {
    @Override
    public final void draw(@NonNull Canvas canvas){
        // Other layout directions draw unmirrored.
        if (this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            float exactCenterX = this.getBounds().exactCenterX();
            // Mirroring about the center of the bounds maps x to 2c - x. With bounds 0 to 100, c
            // is 50 and x = 10 lands at 90. The second scale undoes the first, so later drawing on
            // the shared canvas is not mirrored.
            canvas.scale(-1.0f, 1.0f, exactCenterX, 0.0f);
            super.draw(canvas);
            canvas.scale(-1.0f, 1.0f, exactCenterX, 0.0f);

        } else {
            super.draw(canvas);
        }
    }

    @Override
    public final boolean getPadding(@NonNull Rect padding){
        // The wrapped drawable's return value is kept. Only the left and right values are swapped
        // in RTL, so top and bottom stay as reported.
        final boolean ret = this.wrapped.getPadding(padding);
        if (this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            final int left = padding.left;
            padding.left = padding.right;
            padding.right = left;
        }

        return ret;
    }

    @Override
    public final boolean isAutoMirrored(){
        // Reports auto-mirroring so that callers treat this drawable as already direction-aware.
        return true;
    }

    @Override
    public final boolean onLayoutDirectionChanged(int layoutDirection){
        super.onLayoutDirectionChanged(layoutDirection);
        return true;
    }
}
