package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import app.ui.listener2.AspectRatioMeasure;

import app.gson.AttrIds;

/**
 * Image view that keeps a width-to-height ratio read from layout attributes, applied by adjusting
 * the measure specs before RoundedImageView measures.
 */
public class AspectRatioRoundedImageView extends RoundedImageView {

    public int widthRatio = 0;
    public int heightRatio = 0;

    public AspectRatioRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a null context or attrs, no attributes are read and both ratios stay 0.
        if (context == null || attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.ASPECT_RATIO_IMAGE_VIEW);
        // Index 1 of the attribute array is the width ratio and index 0 the height ratio; swapping
        // them transposes the shape.
        widthRatio = ta.getInteger(1, 0);
        heightRatio = ta.getInteger(0, 0);
        ta.recycle();
    }

    /**
     * Adjusts the measure specs so the view keeps the configured width/height ratio.
     * @param widthMeasureSpec Horizontal space requirements as imposed by the parent.
     * @param heightMeasureSpec Vertical space requirements as imposed by the parent.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] measuredSpec = AspectRatioMeasure.computeMeasureSpecs(
                widthMeasureSpec, heightMeasureSpec, widthRatio, heightRatio);
        super.onMeasure(measuredSpec[0], measuredSpec[1]);
    }
}
