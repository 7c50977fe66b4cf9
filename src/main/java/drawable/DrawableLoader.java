/*
 * Loads a drawable by resource id, applying an optional theme. While enabled, it wraps context2 in
 * a ThemeContextWrapper carrying the theme and asks DrawableResolver. Otherwise, or after a
 * NotFoundException, it falls back to Resources.getDrawable. That fallback uses context2's own
 * theme when none is given.
 */
package drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import drawables.DrawableResolver;

import resources.TypedValueCache;

import themes.ThemeContextWrapper;

public final class DrawableLoader {
    /**
     * Volatile, so a failure on one thread turns off the resolver path for every thread.
     */
    public static volatile boolean enabled = true;

    public static Drawable loadDrawable(Context context, Context context2, int i, @Nullable Resources.Theme theme) {
        try {
            if (enabled) {
                Context themedContext;
                if (theme != null) {
                    ThemeContextWrapper wrapper = new ThemeContextWrapper(context2);
                    themedContext = wrapper;
                    wrapper.theme = theme;
                } else {
                    themedContext = context2;
                }
                return DrawableResolver.getDrawable(themedContext, i);
            }
        } catch (NoClassDefFoundError unused) {
            // Later calls go straight to the plain resources path
            enabled = false;
        } catch (IllegalStateException e) {
            // Rethrown for the app's own package. For another package's context, ContextCompat is
            // used instead.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(context2, i);
        } catch (Resources.NotFoundException unused2) {
        }
        // Reached when the resolver path is disabled or reported NotFoundException.
        if (theme == null) {
            theme = context2.getTheme();
        }
        Resources resources = context2.getResources();
        ThreadLocal<TypedValue> threadLocal = TypedValueCache.typedValues;
        return resources.getDrawable(i, theme);
    }
}
