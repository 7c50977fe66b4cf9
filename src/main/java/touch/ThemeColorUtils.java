package touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

@SuppressLint("InlinedApi")
public final class ThemeColorUtils
{
    /**
     * @param attr     a theme defined color
     * @param colorRes a fallback color used in case the color is not found in the current theme
     * @param context  context used for obtaining the theme
     * @return the resolved theme defined color
     */
    public static int resolveColor(int attr, int colorRes, Context context)
    {
        final TypedValue typedValue = new TypedValue();
        final int color = context.getTheme().resolveAttribute(attr, typedValue, true) ? typedValue.data : 0;
        return color == 0 ? ContextCompat.getColor(context, colorRes) : color;
    }
}
