/*
 * Glide transformation base that crops a bitmap to the requested aspect ratio and scales it into a
 * pooled bitmap of the requested size. A source that is proportionally taller than the target
 * keeps its top part at full width. Any other source keeps a horizontally centered slice at full
 * height. Subclasses supply equality and the cache key.
 */
package app.media3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class BitmapFitTransform implements Transformation<Bitmap> {

  @Override
  @NonNull
  public final Resource<Bitmap> transform(
      @NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
    if (!Util.isValidDimensions(outWidth, outHeight)) {
      throw new IllegalArgumentException(
          "Cannot apply transformation on width: "
              + outWidth
              + " or height: "
              + outHeight
              + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
    Bitmap bitmap = resource.get();
    // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which passes the validity check above and
    // means the source's own dimension is used.
    if (outWidth == Integer.MIN_VALUE) {
      outWidth = bitmap.getWidth();
    }

    if (outHeight == Integer.MIN_VALUE) {
      outHeight = bitmap.getHeight();
    }
    context.getApplicationContext();
    float heightWidthRatio = (float) bitmap.getHeight() / bitmap.getWidth();
    float outHeightWidthRatio = (float) outHeight / outWidth;
    bitmap.getConfig();
    Bitmap result = bitmapPool.get(outWidth, outHeight, bitmap.getConfig());
    result.setHasAlpha(true);
    // Example: a 100x300 source drawn into 100x100 compares ratio 3 against 1, so the crop is (0,
    // 0, 100, 100), the top square.
    if (heightWidthRatio > outHeightWidthRatio) {// cut top
      Rect crop = new Rect(0, 0, bitmap.getWidth(), (int) (bitmap.getWidth() * outHeightWidthRatio));
      RectF dest = new RectF(0, 0, outWidth, outHeight);
      Canvas canvas = new Canvas(result);
      // Grab the top part of the original bitmap
      canvas.drawBitmap(bitmap, crop, dest, null);
    } else {// cut center both sides
      // Example: a 300x100 source drawn into 100x100 gives width 100 and x 100, so the crop is
      // (100, 0, 200, 100), the middle third.
      int width = (int) (bitmap.getHeight() / outHeightWidthRatio);
      int x = (bitmap.getWidth() - width) / 2;
      Rect crop = new Rect(x, 0, width + x, bitmap.getHeight());
      RectF dest = new RectF(0, 0, outWidth, outHeight);
      Canvas canvas = new Canvas(result);
      canvas.drawBitmap(bitmap, crop, dest, null);
    }

    if (bitmap.equals(result)) {
      return resource;
    }

    // Wrapping the result with the pool lets Glide return this bitmap to the pool when the
    // resource is released.
    return BitmapResource.obtain(result, bitmapPool);
  }

}
