/*
 * Draws a horizontal progress bar: the background spans the full width, and the foreground covers
 * the fraction progress / max of it. In right-to-left layouts the foreground is anchored to the
 * right edge. The bar is either a plain rectangle or a rounded rectangle. Colors, the starting
 * progress and the shape flag come from styled attributes when present. setProgress and setMax
 * redraw the bar themselves, but the color setters and setUseRoundRect only store the value, so
 * the caller must invalidate for the change to appear.
 */
package com.welvelix.common.ui.view;

import ui.AttrIds;
import app.file2.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressBar extends View {
    public int progress = 0;
    public int max = 100;
    public int backgroundColor;
    public int foregroundColor;
    public boolean useRoundRect = false;

    /**
     * One fill paint is shared by both layers; onDraw switches its color before each draw.
     */
    public final Paint paint;
    public final RectF rectF = new RectF();
    public final Path path = new Path();

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs != null) {
            TypedArray styled = context.obtainStyledAttributes(attrs, AttrIds.cardAttrs, 0, 0);
            try {
                backgroundColor = styled.getColor(0, 1683075321);
                foregroundColor = styled.getColor(1, -12942662);
                // The attribute value is stored without being clamped to 0..max, unlike values
                // passed to setProgress.
                progress = styled.getInt(2, 0);
                useRoundRect = styled.getBoolean(3, false);
            } finally {
                styled.recycle();
            }
        } else {
            backgroundColor = 1683075321;
            foregroundColor = -12942662;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // For example, progress 30, max 100 and width 200 give fgWidth 60; in right-to-left
        // layouts that foreground then spans 140 to 200.
        int fgWidth = (int) (progress / (float) max * width);
        if (useRoundRect) {
            // Half the height as corner radius gives semicircular ends; a height of 20 gives a
            // radius of 10.
            int radius = height / 2;
            paint.setColor(backgroundColor);
            rectF.left = 0;
            rectF.top = 0;
            rectF.right = width;
            rectF.bottom = height;
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // The foreground reuses the full rounded rectangle clipped to the filled part, so the
            // outer end stays rounded while the inner edge is straight.
            path.reset();
            if (AppUtils.isRtl(getContext())) {
                float left = width - fgWidth;
                path.addRect(left, 0, width, height, Path.Direction.CW);
            } else {
                path.addRect(0, 0, fgWidth, height, Path.Direction.CW);
            }
            canvas.clipPath(path);

            paint.setColor(foregroundColor);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            paint.setColor(backgroundColor);
            canvas.drawRect(0, 0, width, height, paint);

            paint.setColor(foregroundColor);
            if (AppUtils.isRtl(getContext())) {
                float left = width - ((progress / (float) max) * width);
                canvas.drawRect(left, 0, width, height, paint);
            } else {
                canvas.drawRect(0, 0, (progress / (float) max) * width, height, paint);
            }
        }
    }

    /**
     * Overrides View.setBackgroundColor and only stores the bar's own background color; the view
     * background itself is not changed.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setProgress(int progress) {
        // The raw argument is compared with the stored, already clamped value. With progress at
        // 100 and max 100, setProgress(150) differs, is clamped back to 100 and still triggers a
        // redraw.
        if (this.progress != progress) {
            this.progress = Math.min(Math.max(0, progress), max);
            invalidate();
        }
    }

    public void setMax(int max) {
        if (this.max != max) {
            // Keeping max at least 1 keeps the divisions by max in onDraw from dividing by zero.
            this.max = Math.max(1, max);
            invalidate();
        }
    }

    public void setUseRoundRect(boolean useRoundRect) {
        this.useRoundRect = useRoundRect;
    }
}
