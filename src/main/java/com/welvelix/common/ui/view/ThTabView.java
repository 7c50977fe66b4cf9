/*
 * A tab item view holding an icon, a custom icon container, a title and a top-end container. Its
 * setters change their image, tint, size, text and margins. The setters work directly on the
 * public child fields, so each field must be assigned before its setter runs.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DensityUtils;
import app.util.SystemUtils;

public class ThTabView extends FrameLayout {

    public ImageView iconView;
    public View iconContainer;
    public FrameLayout customIconContainer;
    public TextView titleView;
    public FrameLayout topEndContainer;
    public View divider;

    public FrameLayout getCustomIconContainerView() {
        return customIconContainer;
    }

    /**
     * Returns the icon's current filter, or null if none has been set.
     */
    public ColorFilter getIconImageViewColorFilter() {
        return iconView.getColorFilter();
    }

    public FrameLayout getTopEndContainer() {
        return topEndContainer;
    }

    public void setIcon(int iconId) {
        iconView.setImageResource(iconId);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /**
     * ImageView.setColorFilter(int) tints with SRC_ATOP, replacing the icon's colours while
     * keeping its shape.
     */
    public void setIconColorFilter(int color) {
        iconView.setColorFilter(color);
    }

    /**
     * Gives the custom icon container and the icon view the same square pixel size.
     * setLayoutParams is called after each change so the new size triggers a layout pass.
     */
    public void setIconSize(int sizeInPx) {
        ViewGroup.LayoutParams params = customIconContainer.getLayoutParams();
        params.width = sizeInPx;
        params.height = sizeInPx;
        customIconContainer.setLayoutParams(params);
        params = iconView.getLayoutParams();
        params.width = sizeInPx;
        params.height = sizeInPx;
        iconView.setLayoutParams(params);
    }

    /**
     * Converts dp to pixels with DensityUtils, then sizes both views like setIconSize.
     */
    public void setIconSizeInDp(int sizeInDp) {
        int sizeInPx = DensityUtils.dpToPx(sizeInDp);
        ViewGroup.LayoutParams params = customIconContainer.getLayoutParams();
        params.width = sizeInPx;
        params.height = sizeInPx;
        customIconContainer.setLayoutParams(params);
        params = iconView.getLayoutParams();
        params.width = sizeInPx;
        params.height = sizeInPx;
        iconView.setLayoutParams(params);
    }

    /**
     * Each margin setter reads the current MarginLayoutParams, replaces one side and passes the
     * other three unchanged. The parent's layout params must be MarginLayoutParams, or the cast
     * throws.
     */
    public void setMargeBottomOfText(int marginBottom) {
        MarginLayoutParams params = (MarginLayoutParams) titleView.getLayoutParams();
        SystemUtils.setMargins2(titleView, params.leftMargin, params.topMargin, params.rightMargin, marginBottom);
    }

    public void setMarginBottomOfIconIfTextMissing(int marginBottom) {
        MarginLayoutParams params = (MarginLayoutParams) iconContainer.getLayoutParams();
        SystemUtils.setMargins2(iconContainer, params.leftMargin, params.topMargin, params.rightMargin, marginBottom);
    }

    public void setMarginTopOfIcon(int marginTop) {
        MarginLayoutParams params = (MarginLayoutParams) iconContainer.getLayoutParams();
        SystemUtils.setMargins2(iconContainer, params.leftMargin, marginTop, params.rightMargin, params.bottomMargin);
    }

    public void setMarginTopOfText(int marginTop) {
        MarginLayoutParams params = (MarginLayoutParams) titleView.getLayoutParams();
        SystemUtils.setMargins2(titleView, params.leftMargin, marginTop, params.rightMargin, params.bottomMargin);
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) treats the value as sp, so this and setTitleTextSizeInSp behave
     * the same.
     */
    public void setTitleTextSize(int size) {
        titleView.setTextSize(size);
    }

    public void setTitleTextSizeInSp(int sizeInSp) {
        titleView.setTextSize(sizeInSp);
    }

    public ThTabView(Context context) {
        super(context);
    }

}
