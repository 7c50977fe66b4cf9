/*
 * Draws a filled circle centred in the view and, when checked, a check drawable on top of it.
 * setChecked and setColor change state and request a redraw.
 */
package com.jalnolin.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import one.browser.video.downloader.web.navigation.R;

public class CheckableCircleView extends View {
    public final Drawable checkDrawable;
    public boolean checked;
    /**
     * Keeps default Paint settings until setColor sets its colour and turns on anti-aliasing.
     */
    public final Paint circlePaint = new Paint();

    public CheckableCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        checkDrawable = context.getResources().getDrawable(R.drawable.ic_check_white_24dp);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The diameter is the smaller side, so in a 200x100 view the circle has radius 50 and
        // touches the top and bottom edges.
        float size = Math.min(getHeight(), getWidth());
        canvas.drawCircle(getWidth()/2f, getHeight()/2f, size/2, circlePaint);

        if (checked) {
            // Inset is 15% of the smaller side. In a 100x100 view the check bounds are 15,15 to
            // 85,85. The bounds are centred on the circle.
            float inset = size * 0.15f;
            // For a 200x100 view these give bounds 65,15 to 135,85: a 70x70 box centred
            // horizontally.
            int insetX = (int) ((getWidth() - size) / 2f + inset);
            int insetY = (int) ((getHeight() - size) / 2f + inset);
            int left = (int) ((getWidth() + size) / 2f - inset);
            int bottom = (int) ((getHeight() + size) / 2f - inset);
            checkDrawable.setBounds(insetX, insetY, left, bottom);
            checkDrawable.draw(canvas);
        }
    }


    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
        invalidate();
    }

    public void setColor(@ColorInt int color) {
        circlePaint.setColor(color);
        circlePaint.setAntiAlias(true);
        invalidate();
    }
}
