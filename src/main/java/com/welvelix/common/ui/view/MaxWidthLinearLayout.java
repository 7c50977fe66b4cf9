/*
 * A LinearLayout that caps its width in onMeasure. The limit is maxWidth, read in pixels from the
 * first styled attribute. When it is positive, the width spec becomes EXACTLY min(parent size,
 * maxWidth), so a parent offering 720 px with a limit of 480 gives 480.
 */
package com.welvelix.common.ui.view;

import ui.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxWidthLinearLayout extends LinearLayout {
    public int maxWidth = 0;

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs != null) {
            TypedArray styled = context.obtainStyledAttributes(attrs, AttrIds.chipAttrs);
            maxWidth = styled.getDimensionPixelSize(0, 0);
            styled.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth > 0) {
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            // A width spec of size 0 is left alone, so the parent's own sizing rule applies.
            if (parentWidth > 0) {
                int measureMode = MeasureSpec.EXACTLY;
                int measureSize = Math.min(parentWidth, maxWidth);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureSize, measureMode);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect on the next measure; no relayout is triggered here.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
