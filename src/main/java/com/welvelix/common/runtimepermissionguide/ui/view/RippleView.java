/*
 * Draws two effects behind a LinearLayout's children: a filled circle that grows and fades as
 * fraction goes from 0 to 1, and a 20-pixel stroked border with its own alpha. Each is drawn only
 * while its flag is true, and setFraction and setHlAlpha store a value and request a redraw.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.bidmachine.R;

import app.browser.ui.ThemeUtils;

public class RippleView extends LinearLayout {

    public final Paint strokePaint = new Paint();
    public final Paint ripplePaint = new Paint();
    public boolean rippleVisible;
    public boolean highlightVisible;
    public int highlightAlpha;
    public float fraction;
    public final int primaryColor;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(20.0F);

        primaryColor = getResources().getColor(
                ThemeUtils.resolveResourceId(R.attr.colorPrimary,
                        one.browser.video.downloader.web.navigation.R.color.th_primary, context));
        strokePaint.setColor(primaryColor);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (rippleVisible) {
            float cx = 2f * getWidth() / 3f;
            float cy = (float) getHeight() / 2;
            float maxR = Math.max(cx, cy);

            // The ripple keeps the primary color's RGB and scales its alpha by 1 - fraction; with
            // an opaque primary and fraction 0.25, alpha is round(0.75 * 255) = 191 and the radius
            // is a quarter of the larger of cx and cy.
            int alpha = Math.round((1 - fraction) * (primaryColor >>> 24));
            Paint paint = ripplePaint;
            int color = paint.getColor();
            int newColor = (primaryColor & 0xffffff) | (alpha << 24);
            paint.setColor(newColor);
            canvas.drawCircle(cx, cy, maxR * fraction, paint);
            paint.setColor(color);
        }
        if (highlightVisible) {
            Paint paint = strokePaint;
            int color = paint.getColor();
            // Only the low 8 bits of highlightAlpha survive the shift, so it is meant to be 0 to
            // 255.
            paint.setColor((highlightAlpha << 24) | (0xffffff & color));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setColor(color);
        }
        super.dispatchDraw(canvas);
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
        postInvalidate();
    }

    public void setHlAlpha(int alpha) {
        highlightAlpha = alpha;
        postInvalidate();
    }
}
