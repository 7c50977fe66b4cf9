/*
 * Resolves a theme attribute to a resource id. It returns fallbackResId when the attribute is
 * missing or does not resolve to a resource (resourceId 0).
 */
package app.browser.ui;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AnyRes;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;

public final class ThemeUtils {

    @AnyRes
    public static int resolveResourceId(@AttrRes int attrId, @AnyRes int fallbackResId, @NonNull Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows attribute references through to the final value.
        if (context.getTheme().resolveAttribute(attrId, typedValue, true)) {
            int resId = typedValue.resourceId;
            if (resId != 0) {
                return resId;
            }
        }
        return fallbackResId;
    }
}
