/*
 * A FrameLayout that consumes every touch event that reaches its own onTouchEvent. Touches not
 * taken by its children therefore stop here and do not pass to views behind it.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwallowTouchFrameLayout extends FrameLayout {
    public SwallowTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public SwallowTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
