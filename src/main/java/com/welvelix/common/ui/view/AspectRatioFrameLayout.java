package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.listener2.AspectRatioMeasure;

/**
 * A frame that keeps the width to height ratio of the pictures it holds (news and video
 * thumbnails, 16:9), the way SquaredRelativeLayout keeps 1:1: the layouts give it the full width
 * and wrap_content height.
 */
public class AspectRatioFrameLayout extends FrameLayout {
    public int ratioWidth = 16;
    public int ratioHeight = 9;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] measureSpecs = AspectRatioMeasure.computeMeasureSpecs(widthMeasureSpec, heightMeasureSpec, ratioWidth, ratioHeight);
        super.onMeasure(measureSpecs[0], measureSpecs[1]);
    }
}
