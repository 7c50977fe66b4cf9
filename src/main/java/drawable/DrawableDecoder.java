/*
 * Passes an already decoded Drawable through as a Glide resource. It accepts every input, wraps a
 * non-null drawable in SimpleDrawableResource, and returns null for a null one.
 */
package drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public final class DrawableDecoder implements ResourceDecoder {
    @Override
    public final boolean handles(@NonNull Object obj, @NonNull Options options) throws IOException {
        Drawable drawable = (Drawable) obj;
        return true;
    }

    @Override
    @Nullable
    public final Resource decode(@NonNull Object obj, int i, int i2, @NonNull Options options) throws IOException {
        Drawable drawable = (Drawable) obj;
        if (drawable != null) {
            return new SimpleDrawableResource(drawable);
        }
        return null;
    }
}
