/*
 * Keeps this RelativeLayout square by rewriting its measure specs through AspectRatioMeasure with
 * a 1:1 ratio before RelativeLayout measures.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ui.listener2.AspectRatioMeasure;

public class SquaredRelativeLayout extends RelativeLayout {

    public SquaredRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Element 0 is the width spec and element 1 the height spec.
        int[] measureSpecs = AspectRatioMeasure.computeMeasureSpecs(widthMeasureSpec, heightMeasureSpec, 1, 1);
        super.onMeasure(measureSpecs[0], measureSpecs[1]);
    }

}
