/*
 * Reads single values from the current theme and derives colors from them. Each reader obtains a
 * one-element TypedArray for the attribute, reads index 0 with a default, and recycles the array
 * in finally, so it is released on every return or exception. resolveColorStateList relies on
 * createDisabledColorStateList, which uses getColorAttr and withAlpha.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import dialog.AlignmentType;

public final class ThemeUtils {
    /**
     * Scales the color's existing alpha instead of replacing it. Alpha 255 at 0.4 gives 102; alpha
     * 128 gives round(51.2) = 51.
     */
    public static int withAlpha(float alpha, int color) {
        return Color.argb(Math.round(((float) Color.alpha(color)) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static Drawable getDrawableAttr(int attrResId, Context context) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attrResId});
        try {
            return ta.getDrawable(0);
        } finally {
            ta.recycle();
        }
    }

    public static int getColorAttr(int attrResId, int defaultValue, Context context) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attrResId});
        try {
            return ta.getColor(0, defaultValue);
        } finally {
            ta.recycle();
        }
    }

    public static boolean getBooleanAttr(Context context, boolean defaultValue, int attrResId) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attrResId});
        try {
            return ta.getBoolean(0, defaultValue);
        } finally {
            ta.recycle();
        }
    }

    /**
     * The fallback is used only through its ordinal: 1 and 2 are kept and anything else becomes 0.
     * A missing attribute therefore goes through the same table of 1 to CENTER, 2 to END and
     * anything else to START.
     */
    public static AlignmentType getAlignmentAttr(Context context, int attrResId, AlignmentType fallback) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attrResId});

        try {
            int ordinal = fallback.ordinal();
            int defaultIndex = ordinal == 1 ? 1 : (ordinal == 2 ? 2 : 0);
            int index = ta.getInt(0, defaultIndex);
            if (index == 1) {
                return AlignmentType.CENTER;
            } else if (index == 2) {
                return AlignmentType.END;
            } else {
                return AlignmentType.START;
            }
        } finally {
            ta.recycle();
        }
    }

    public static boolean isDarkColor(int color) {
        double r = (double) Color.red(color);
        double g = (double) Color.green(color);
        double b = (double) Color.blue(color);
        // Weighted brightness using the 0.299, 0.587 and 0.114 weights, then divided by 255 to
        // scale it to 0..1.
        double luminance = (0.299 * r) + (0.587 * g) + (0.114 * b);
        luminance /= 255;
        // A color counts as dark when its brightness is at most 0.5. Pure red gives 0.299, so
        // 0.701 ≥ 0.5 and it is dark; white gives 1.0 and is not.
        return (1.0 - luminance) >= 0.5;
    }

    public static android.content.res.ColorStateList resolveColorStateList(Context context, int attrResId, android.content.res.ColorStateList defaultValue) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attrResId});

        try {
            TypedValue typedValue = ta.peekValue(0);

            ColorStateList result;
            // peekValue returns null when the theme does not define the attribute, so the default
            // is used.
            if (typedValue == null) {
                result = defaultValue;
            } else {
                int valueType = typedValue.type;
                // Plain color values (TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT) get a generated disabled state.
                if (valueType >= 28 && valueType <= 31) {
                    result = createDisabledColorStateList(typedValue.data, context);
                } else {
                    // Any value that is not a plain color goes through getColorStateList, and a
                    // null result also falls back to the default.
                    android.content.res.ColorStateList colorStateList = ta.getColorStateList(0);
                    ColorStateList countResult;
                    if (colorStateList != null) {
                        countResult = colorStateList;
                    } else {
                        countResult = defaultValue;
                    }

                    result = countResult;
                }
            }

            return result;
        } finally {
            ta.recycle();
        }
    }

    /**
     * A color of 0 is replaced by the theme's primary text color before the list is built.
     */
    public static android.content.res.ColorStateList createDisabledColorStateList(int color, Context context) {
        int primaryTextColor = getColorAttr(android.R.attr.textColorPrimary, 0, context);
        if (color == 0) {
            color = primaryTextColor;
        }

        int[] colors = new int[]{withAlpha(0.4F, color), color};
        // The disabled spec has to come first, because ColorStateList uses the first matching
        // state set and the empty set matches everything. Disabled views get the color at 40% of
        // its alpha.
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, new int[0]}, colors);
    }
}
