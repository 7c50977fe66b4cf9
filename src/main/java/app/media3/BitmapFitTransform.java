package app.media3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import aa.l_2;
import ca.x_2;
import da.d_2;
import ja.g_2;
import wa.m_2;

/**
 * Crops the bitmap to the output aspect ratio, keeping the top when the source is taller and the
 * horizontal center otherwise. The crop is then scaled into a pooled bitmap of the output size.
 */
public abstract class BitmapFitTransform implements l_2<Bitmap> {

  @Override
  @NonNull
  public final x_2<Bitmap> b(
      @NonNull Context context, @NonNull x_2<Bitmap> resource, int outWidth, int outHeight) {
    if (!m_2.j(outWidth, outHeight)) {
      throw new IllegalArgumentException(
          "Cannot apply transformation on width: "
              + outWidth
              + " or height: "
              + outHeight
              + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
    d_2 bitmapPool = com.bumptech.glide.c_2.b(context).b;
    Bitmap bitmap = resource.get();
    // Integer.MIN_VALUE (Target.SIZE_ORIGINAL in the message above) keeps the source dimension.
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
    Bitmap result = bitmapPool.e(outWidth, outHeight, bitmap.getConfig());
    result.setHasAlpha(true);
    // Example: source 100x300 (ratio 3) into 100x100 (ratio 1) crops rows 0-100.
    if (heightWidthRatio > outHeightWidthRatio) {// cut top
      Rect crop = new Rect(0, 0, bitmap.getWidth(), (int) (bitmap.getWidth() * outHeightWidthRatio));
      RectF dest = new RectF(0, 0, outWidth, outHeight);
      Canvas canvas = new Canvas(result);
      // Grab the top part of the original bitmap
      canvas.drawBitmap(bitmap, crop, dest, null);
    } else {// cut center both sides
      // Example: source 300x100 into 100x100 gives width 100 and x 100, so columns 100-200 are
      // used.
      int width = (int) (bitmap.getHeight() / outHeightWidthRatio);
      int x = (bitmap.getWidth() - width) / 2;
      Rect crop = new Rect(x, 0, width + x, bitmap.getHeight());
      RectF dest = new RectF(0, 0, outWidth, outHeight);
      Canvas canvas = new Canvas(result);
      canvas.drawBitmap(bitmap, crop, dest, null);
    }

    // The same object means nothing new was drawn, so the incoming resource is returned as is.
    if (bitmap.equals(result)) {
      return resource;
    }

    return g_2.c(result, bitmapPool);
  }

}
