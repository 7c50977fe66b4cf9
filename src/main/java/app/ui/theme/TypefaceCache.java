/*
 * Caches typefaces loaded from the fonts/ asset folder, keyed by file name, in one static map.
 * Each call synchronizes on that map, so lookup and insert happen as one step.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public final class TypefaceCache {
    public static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<>();

    public static Typeface loadTypeface(Context context, String fontFileName) {
        synchronized (cache) {
            SimpleArrayMap<String, Typeface> cacheMap = cache;
            if (cacheMap.containsKey(fontFileName)) {
                return cacheMap.getOrDefault(fontFileName, null);
            } else {
                Typeface countResult;
                try {
                    AssetManager assetManager = context.getAssets();
                    countResult = Typeface.createFromAsset(assetManager, "fonts/" + fontFileName);
                    cacheMap.put(fontFileName, countResult);
                } catch (RuntimeException e) {
                    return null;
                }

                return countResult;
            }
        }
    }
}
