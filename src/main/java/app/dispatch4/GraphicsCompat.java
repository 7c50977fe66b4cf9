/*
 * Static one-line wrappers around graphics calls from newer API levels. They create a bitmap with
 * an alpha flag and a ColorSpace but no DisplayMetrics, clear the outConfig of decode options, and
 * set font variation settings on a Paint.
 */
package app.dispatch4;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Paint;

public final class GraphicsCompat {

  public static Bitmap createBitmap(int i, int i2, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
    return Bitmap.createBitmap(
        null,
        i,
        i2,
        config,
        hasAlpha,
        colorSpace);
  }

  public static void clearOutConfig(BitmapFactory.Options options) {
    options.outConfig = null;
  }

  public static void setFontVariationSettings(Paint paint, String str) {
    paint.setFontVariationSettings(str);
  }
}
