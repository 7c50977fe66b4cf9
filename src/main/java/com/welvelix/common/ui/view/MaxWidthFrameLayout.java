/*
 * A FrameLayout whose width is capped at maxWidth pixels, read from the first styled attribute.
 * onMeasure replaces the parent's width spec with an exact width of the smaller of the parent size
 * and maxWidth, then measures as usual. A maxWidth of 0 turns the cap off.
 */
package com.welvelix.common.ui.view;

import ui.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaxWidthFrameLayout extends FrameLayout {
    public int maxWidth = 0;

    public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MaxWidthFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        if (attrs != null) {
            TypedArray styled = context.obtainStyledAttributes(attrs, AttrIds.badgeAttrs);
            maxWidth = styled.getDimensionPixelSize(0, 0);
            styled.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a parent offering 1080 px with maxWidth 600 measures the layout at exactly
        // 600, even if its children are narrower. A spec whose size is 0 passes through unchanged.
        if (maxWidth > 0) {
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (parentWidth > 0) {
                int measureMode = MeasureSpec.EXACTLY;
                int measureSize = Math.min(parentWidth, maxWidth);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureSize, measureMode);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * No layout is requested here, so a new limit applies only from the next measure pass.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
