package app.ui.ripple;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;

@SuppressLint("InlinedApi")
public final class ThemeUtils {


    /**
     * Resolves a color attribute from the context's theme. If it can't be resolved or resolves
     * to 0, the given color resource is used instead.
     *
     * @param attribute    Color attribute to resolve
     * @param defaultColor Color resource to use if not found
     * @param context      A {@link Context}
     *
     * @return a color
     *
     * @see android.content.res.Resources.Theme#resolveAttribute(int, TypedValue, boolean)
     */
    public static int resolveColor(int attribute, int defaultColor, Context context) {
        final TypedValue value = new TypedValue();

        final int resourceId;
        if (context.getTheme().resolveAttribute(attribute, value, true)) {
            // resolveRefs is true, so data holds the final resolved value rather than a reference.
            resourceId = value.data;
        } else {
            resourceId = 0;
        }

        // A resolved value of 0 counts as unresolved. That means a theme color of fully
        // transparent black also falls back to defaultColor.
        return resourceId == 0 ? androidx.core.content.ContextCompat.getColor(context, defaultColor) : resourceId;
    }


}
