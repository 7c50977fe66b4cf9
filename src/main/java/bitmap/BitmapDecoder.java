package bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Decodes Bitmap data (a loader that hands over a ready Bitmap) into a Bitmap resource held in the
 * bitmap pool of the Glide of context; set context before Glide decodes.
 */
public final class BitmapDecoder implements ResourceDecoder<Bitmap, Bitmap> {
    public Context context;

    @Override
    public boolean handles(@NonNull Bitmap source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull Bitmap source, int width, int height, @NonNull Options options) {
        return BitmapResource.obtain(source, Glide.get(context).getBitmapPool());
    }
}
