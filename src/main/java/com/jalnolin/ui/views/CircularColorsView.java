/*
 * Draws three equal circles packed against the right edge: the first is split into two coloured
 * halves by a divider line, and the other two are solid. setColors must run before the first draw,
 * because onDraw throws otherwise. In the layout editor, onDraw fills in fixed preview colours
 * itself.
 */
package com.jalnolin.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Shows four colors: a circle split into two colored halves, followed by two filled circles.
 */
public class CircularColorsView extends View {
    public final Paint dividerPaint = new Paint();
    public final Paint[] colorPaints = new Paint[]{new Paint(), new Paint(), new Paint(), new Paint()};

    /**
     * Set by setColors. onDraw refuses to draw while it is false.
     */
    public boolean colorsSet = false;
    public final RectF arcRect = new RectF();

    public CircularColorsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(Color.BLACK);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // A stroke width of 0 draws a one-pixel hairline regardless of canvas scale.
        dividerPaint.setStrokeWidth(0f);
    }

    /**
     * Does not call invalidate, so new colours show at the next draw.
     */
    public final void setColors(int left, int rightP, int bottom, int rightS) {
        colorPaints[0].setColor(left);
        colorPaints[1].setColor(rightP);
        colorPaints[2].setColor(bottom);
        colorPaints[3].setColor(rightS);

        for (Paint item : colorPaints) {
            item.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        colorsSet = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()){
            setColors(0xff00ffff, 0xffff0000, 0xff00ff00, 0xff0000ff);
        }

        if (!colorsSet) {
            throw new IllegalStateException("Paint has not actual color!");
        }

        float padding = getWidth() * 0.08f;
        // Each circle gets 65% of a third of the padded width, capped at 65% of the height. For
        // 300x100 the padding is 24 and the size is min(65, 54.6) = 54.6.
        float sizeForOne = Math.min(getHeight()*0.65f, (getWidth()-padding*2)/3f*0.65f);
        float radiusForOne = sizeForOne/2;
        // getHeight()/2 is integer division, so a height of 101 gives 50.
        float centerY = getHeight()/2;
        // Centres step leftwards from the right edge. For 300x100 they are 119.5, 194.1 and 272.7,
        // so the last circle touches the right edge.
        float[] centers = new float[] {
                getWidth() - sizeForOne - padding - sizeForOne - padding - radiusForOne,
                getWidth() - sizeForOne - padding - radiusForOne,
                getWidth() - radiusForOne,
        };

        float x = centers[0];
        float y = centerY;
        arcRect.set(x - radiusForOne, y - radiusForOne, x + radiusForOne, y + radiusForOne);
        // Angles run clockwise from three o'clock, so the sweep from 90 through 180 to 270 covers
        // the left half, and the sweep from 270 covers the right half.
        canvas.drawArc(arcRect, 90, 180, true, colorPaints[0]);
        canvas.drawArc(arcRect, 270, 180, true, colorPaints[1]);
        canvas.drawLine(arcRect.centerX(), arcRect.top, arcRect.centerX(), arcRect.bottom, dividerPaint);
        canvas.drawCircle(centers[1], centerY, radiusForOne, colorPaints[2]);
        canvas.drawCircle(centers[2], centerY, radiusForOne, colorPaints[3]);
    }

    public void setDividerColor(@ColorInt int color) {
        // Takes effect at the next redraw, since invalidate is not called.
        dividerPaint.setColor(color);
    }


}
