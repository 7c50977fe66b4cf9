package drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import animated.AnimatedDrawable;

import engine.Initializable;
import engine.Resource;

import util.Preconditions;

/**
 * Base for drawable resources. The drawable must not be null.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T t) {
        Preconditions.checkNotNull(t, "Argument must not be null");
        this.drawable = t;
    }

    // Hands out a fresh copy when the drawable has a shareable constant state
    @Override
    @NonNull
    public final Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        return constantState == null ? this.drawable : constantState.newDrawable();
    }

    @Override
    public void initialize() {
        Drawable drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof AnimatedDrawable) {
            ((AnimatedDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
        }
    }
}
