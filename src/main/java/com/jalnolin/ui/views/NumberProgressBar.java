/*
 * Draws a thin bar with its percentage in the gap: the filled part grows from the left, the text
 * sits just after it, and the unfilled part runs from after the text to the right edge. setMax and
 * setProgress keep progress between 0 and max and call invalidate to redraw; writing the public
 * fields directly skips both. The filled part and text take the theme's colorAccent, or a fixed
 * fallback colour when the theme has none. onMeasure asks for the height of the taller of the bar
 * and the text line.
 */
package com.jalnolin.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A thin horizontal bar with its percentage written at the end of the filled part, used for the
 * storage rows of the file explorer's home page. The filled part is drawn in the theme's accent
 * color, the rest in light gray.
 */
public class NumberProgressBar extends View {
    public int max = 100;
    public int progress;
    public int reachedColor;
    public int unreachedColor = Color.parseColor("#FFCCCCCC");
    public final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float barHeight;
    public final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue value = new TypedValue();
        reachedColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                ? value.data : Color.parseColor("#FF3F51B5");
        barHeight = dp(2);
        textOffset = dp(4);
        reachedPaint.setColor(reachedColor);
        unreachedPaint.setColor(unreachedColor);
        textPaint.setColor(reachedColor);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    /**
     * Converts density-independent pixels to pixels; on a 3x-density screen dp(2) is 6 pixels.
     */
    public final float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // A non-positive max is ignored, which keeps max above 0 so the divisions in onDraw never
        // divide by zero.
        if (max > 0) {
            this.max = max;
            // Lowering max pulls progress down with it: progress 80 followed by setMax(50) leaves
            // 50.
            progress = Math.min(progress, max);
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the progress, kept between 0 and the maximum. */
    public void setProgress(int progress) {
        // With max 100, -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setReachedBarColor(int color) {
        reachedColor = color;
        reachedPaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    public void setUnreachedBarColor(int color) {
        unreachedColor = color;
        unreachedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rounded up so the text's descent isn't clipped; resolveSize then respects an exact or
        // at-most height from the parent.
        int wanted = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent()))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Integer division truncates: progress 2 of max 3 shows "66%".
        String text = (progress * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);
        // The text and its two gaps are taken from the width first; in a view too narrow for them
        // the bar gets width 0.
        float barWidth = right - left - textWidth - 2 * textOffset;
        if (barWidth < 0) {
            barWidth = 0;
        }
        // With no padding, width 200, text width 30 and offset 4, barWidth is 162, and progress 50
        // of 100 ends the filled part at 81.
        float reachedEnd = left + barWidth * progress / max;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        // Shifting the baseline by half of descent plus ascent centres the text vertically on
        // centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At full progress the unfilled part would start exactly at the right edge, so nothing is
        // drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
