package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top in proportion to progress / max; when indeterminate,
 * a quarter arc turns round the ring instead. The ring is drawn in the progress colour at low
 * alpha.
 */
public class CircularProgressBar extends View {
    public int progress = 0;
    public int max = 100;
    public boolean indeterminate = false;
    public int progressColor = 0xFF1E88E5;
    /** Where the indeterminate arc starts, in degrees; it moves on each frame. */
    public float sweepStart = 0;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rectF = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        rectF.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);

        paint.setColor(progressColor);
        paint.setAlpha(0x33);
        canvas.drawArc(rectF, 0, 360, false, paint);

        paint.setColor(progressColor);
        if (indeterminate) {
            canvas.drawArc(rectF, sweepStart, 90, false, paint);
            sweepStart = (sweepStart + 6) % 360;
            postInvalidateOnAnimation();
        } else if (max > 0) {
            canvas.drawArc(rectF, -90, 360f * progress / max, false, paint);
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /** Progress is clamped to 0..max. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }
}
