/*
 * Glide transition options typed for Drawable. Equality holds only between DrawableOptions
 * instances with equal base state.
 */
package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class DrawableOptions extends TransitionOptions<DrawableOptions, Drawable> {
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DrawableOptions) {
            return super.equals(obj);
        }
        return false;
    }
}
