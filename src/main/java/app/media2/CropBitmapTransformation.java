/*
 * A Glide bitmap transformation that redraws the source into a bitmap of exactly the target size
 * while keeping the source's aspect ratio, so the excess is cropped. When the source is relatively
 * taller than the target, its top strip is kept; otherwise a horizontally centred strip is kept.
 * The output bitmap comes from Glide's shared pool, and subclasses such as FitTopTransformation
 * supply the cache key and equality that Glide needs to reuse the result.
 */
package app.media2;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import app.ui.CallbackAdapter;

public abstract class CropBitmapTransformation implements Transformation<Bitmap>
{
    @Override
    @NonNull
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int targetWidth, int targetHeight) {
        // Glide accepts either positive sizes or Target.SIZE_ORIGINAL here; zero or other negative
        // values are rejected before any bitmap is touched.
        if (!Util.isValidDimensions(targetWidth, targetHeight)) {
            throw new IllegalArgumentException(CallbackAdapter.formatWithNumbers(targetWidth, targetHeight, "Cannot apply transformation on width: ", " or height: ", " less than or equal to zero and not Target.SIZE_ORIGINAL"));
        }
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap bitmap = resource.get();
        // Target.SIZE_ORIGINAL is Integer.MIN_VALUE, so an "original" request falls back to the
        // source's own dimension on that axis.
        if (targetWidth == Integer.MIN_VALUE) {
            targetWidth = bitmap.getWidth();
        }
        if (targetHeight == Integer.MIN_VALUE) {
            targetHeight = bitmap.getHeight();
        }
        context.getApplicationContext();
        // Both ratios are height over width, so a larger value means a taller shape; for example,
        // 1000x2000 gives 2.0 and 200x200 gives 1.0.
        float sourceRatio = (float) bitmap.getHeight() / bitmap.getWidth();
        float heightF = targetHeight;
        float widthF = targetWidth;
        float targetRatio = heightF / widthF;
        bitmap.getConfig();
        // The pool can hand back a recycled bitmap of the same size and config, which avoids
        // allocating a new one on every transform.
        Bitmap result = bitmapPool.get(targetWidth, targetHeight, bitmap.getConfig());
        result.setHasAlpha(true);

        // Taller source: keep its top part; otherwise crop the horizontal centre.
        if (sourceRatio > targetRatio) {
            int width = bitmap.getWidth();
            // Example: a 1000x2000 source with a 200x200 target gives a crop height of
            // 1000*1.0=1000, so rows 0 to 1000 are scaled into 200x200.
            int cropHeight = (int) (bitmap.getWidth() * targetRatio);
            Rect rect = new Rect(0, 0, width, cropHeight);
            RectF rectF = new RectF(0, 0, widthF, heightF);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, rect, rectF, null);
        } else {
            // Example: a 2000x1000 source with a 200x200 target gives cropWidth=1000 and left=500,
            // so columns 500 to 1500 are scaled into the target.
            int cropWidth = (int) (bitmap.getHeight() / targetRatio);
            int sourceHeight = bitmap.getHeight();
            int left = (bitmap.getWidth() - cropWidth) / 2;
            Rect rect = new Rect(left, 0, cropWidth + left, sourceHeight);
            RectF rectF = new RectF(0, 0, widthF, heightF);
            Canvas canvas2 = new Canvas(result);
            canvas2.drawBitmap(bitmap, rect, rectF, null);
        }

        // If the pooled bitmap is the source itself, the original resource is returned; otherwise
        // the new bitmap is wrapped so Glide can return it to the pool later.
        return bitmap.equals(result) ? resource : BitmapResource.obtain(result, bitmapPool);
    }
}
