/*
 * A text view subclass that overrides layout params, measure, layout and draw. The first three run
 * the superclass step before their own body.
 */
package com.welvelix.common.ui.view;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        throw null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        throw null;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        throw null;
    }

    /**
     * Unlike the other overrides, this one does not call the superclass, so the normal text
     * drawing is not started from here.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        throw null;
    }

    protected StrokeTextView() {
        super(null, null);
    }
}
