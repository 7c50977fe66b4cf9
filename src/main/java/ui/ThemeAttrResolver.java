/*
 * Resolves one theme attribute of the given context to a resource id, returning defaultValue when
 * none resolves, and recycles the TypedArray it used.
 */
package ui;

import android.content.Context;
import android.content.res.TypedArray;

public final class ThemeAttrResolver {
   public static int resolveResourceId(int attrRes, int defaultValue, Context context) {
      int[] attrArray = new int[]{attrRes};
      TypedArray typedArray = context.obtainStyledAttributes(attrArray);
      int resId = typedArray.getResourceId(0, defaultValue);
      typedArray.recycle();
      return resId;
   }
}
