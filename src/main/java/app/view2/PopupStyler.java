/*
 * Styles a fast-scroll popup TextView: size, placement, background, single-line text and text
 * color. The background is a MirroredDrawable around the loaded popup drawable, so the popup shape
 * flips in right-to-left layouts. One stateless instance, PopupStyles.POPUP_STYLER, is shared.
 */
package app.view2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import one.browser.video.downloader.web.navigation.R;

import app.drawable.DrawableLoader;

import androidx.core.content.ContextCompat;

import androidx.core.util.Consumer;

public final class PopupStyler implements Consumer {

    @Override
    public final void accept(Object view) {
        // The consumer accepts only a TextView; any other object throws ClassCastException here.
        final TextView popupView = (TextView)view;


        final Resources resources = popupView.getResources();
        final int minSize = resources.getDimensionPixelSize(R.dimen.afs_popup_min_size);
        popupView.setMinimumWidth(minSize);
        popupView.setMinimumHeight(minSize);
        // The popup must sit directly in a FrameLayout, because this cast needs
        // FrameLayout.LayoutParams.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)popupView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        layoutParams.setMarginEnd(resources.getDimensionPixelOffset(R.dimen.afs_popup_margin_end));
        popupView.setLayoutParams(layoutParams);
        final Context context = popupView.getContext();
        final Drawable bg = DrawableLoader.loadDrawable(context, R.drawable.th_fs_popup_background);
        final WrappedDrawable wrapper = new MirroredDrawable();
        // Any drawable the wrapper already holds has its callback cleared, so that it no longer
        // invalidates the wrapper.
        final Drawable oldDrawable = wrapper.wrapped;
        if (oldDrawable != null) {
            oldDrawable.setCallback(null);
        }

        wrapper.wrapped = bg;
        if (bg != null) {
            // With the wrapper as callback, invalidations of the inner drawable reach the wrapper
            // and, through it, the view.
            bg.setCallback(wrapper);
        }

        popupView.setBackground(wrapper);
        popupView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        popupView.setGravity(Gravity.CENTER);
        popupView.setIncludeFontPadding(false);
        popupView.setSingleLine(true);

        final TypedArray styleAttrs = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimaryInverse});
        ColorStateList colorStateList;
        try {
            final int textColorId = styleAttrs.getResourceId(0, 0);
            // A resource id is resolved through ContextCompat; without one, the inline color in the
            // attribute is used.
            if (textColorId != 0) {
                colorStateList = ContextCompat.getColorStateList(context, textColorId);
            } else {
                colorStateList = styleAttrs.getColorStateList(0);
            }
        } finally {
            // The TypedArray is recycled in finally, so it is returned even if resolving the color
            // throws.
            styleAttrs.recycle();
        }

        // Only the default color of the state list is used, so the text does not change color with
        // pressed or other states. If no color resolves, the text is transparent.
        popupView.setTextColor(colorStateList != null ? colorStateList.getDefaultColor() : Color.TRANSPARENT);
        // The dimension is already converted to
        // pixels.
        popupView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)resources.getDimensionPixelSize(R.dimen.afs_popup_text_size));
    }
}
