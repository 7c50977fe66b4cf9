/*
 * Base class for Glide resources that wrap a non-null drawable. get returns a new drawable from
 * the constant state when there is one, so each caller gets its own instance. initialize calls
 * prepareToDraw on the bitmap of a BitmapDrawable, or on the first frame of a GifDrawable, before
 * use. Subclasses supply the class, size and recycle behaviour.
 */
package drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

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
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
