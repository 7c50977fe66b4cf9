/*
 * Restyles the TextView passed as the callback argument into a single-line label at the end of its
 * FrameLayout parent. The label gets a MirroredDrawable-wrapped background and takes its text
 * color from the theme's inverse primary text color. The argument must be a TextView with
 * FrameLayout.LayoutParams, or the casts throw ClassCastException.
 */
package app.ui.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.function.ResultCallback;
import app.res.ResourceDrawables;

public final class TextViewStyler implements ResultCallback {
    @Override
    public final void accept(Object o) {
        final TextView tv = (TextView) o;
        final Resources resources = tv.getResources();
        // The same dimension is used as both minimum width and minimum height, so the view is at
        // least a square of that size.
        final int size = resources.getDimensionPixelSize(2131165281);
        tv.setMinimumWidth(size);
        tv.setMinimumHeight(size);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv.getLayoutParams();
        // 21 is Gravity.CENTER_VERTICAL (16) plus Gravity.RIGHT (5), so the view sits at the right
        // edge, centred vertically.
        layoutParams.gravity = 21;
        layoutParams.setMarginEnd(resources.getDimensionPixelOffset(2131165280));
        tv.setLayoutParams(layoutParams);
        final Context context = tv.getContext();
        final Drawable mask = ResourceDrawables.getDrawable(context, 2131233697);
        final DrawableWrapper dw = new MirroredDrawable();
        // Detach the previously wrapped drawable before wrapping the new one
        final Drawable previous = dw.drawable;
        if (previous != null) {
            previous.setCallback(null);
        }
        dw.drawable = mask;
        if (mask != null) {
            // Setting the wrapper as the callback lets invalidation requests from the inner
            // drawable reach the wrapper.
            mask.setCallback(dw);
        }
        tv.setBackground(dw);
        tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // 17 is Gravity.CENTER. When the single line overflows, the ellipsis goes in the middle.
        tv.setGravity(17);
        tv.setIncludeFontPadding(false);
        tv.setSingleLine(true);
        final TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimaryInverse});
        ColorStateList colors;
        try {
            // The attribute may point to a color resource, which is resolved through
            // ContextCompat, or hold an inline color, which is read directly. recycle runs even if
            // the lookup throws.
            final int resId = ta.getResourceId(0, 0);
            if (resId != 0) {
                colors = ContextCompat.getColorStateList(context, resId);
            } else {
                colors = ta.getColorStateList(0);
            }
        } finally {
            ta.recycle();
        }
        // Only the list's default color is used. If no color is found, the text gets 0, which is
        // fully transparent.
        tv.setTextColor((colors == null) ? 0 : colors.getDefaultColor());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size from resources is applied in pixels
        // without scaling.
        tv.setTextSize(0, resources.getDimensionPixelSize(2131165282));
    }
}
