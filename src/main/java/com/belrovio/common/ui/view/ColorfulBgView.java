/*
 * Fills the whole view with a vertical linear gradient running from startColor at the top to
 * endColor at the bottom. The shader is cached in gradient and rebuilt in onDraw only when the
 * height differs from cachedHeight or no shader exists yet. setColors rebuilds and invalidates
 * only when a color actually changes.
 */
package com.belrovio.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulBgView extends View {
    public int startColor = -13661441;
    public int endColor = -12730113;
    public final Paint paint;
    public int cachedHeight;
    public LinearGradient gradient;

    public ColorfulBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    public final void setColors(int startColor, int endColor) {
        if (this.startColor != startColor || this.endColor != endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            gradient = new LinearGradient(
                    0.0F, 0.0F, 0.0F, (float) this.getHeight(), this.startColor, this.endColor, Shader.TileMode.CLAMP
            );
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = this.getHeight();
        // cachedHeight starts at 0, so a view with nonzero height builds its gradient on the first
        // draw; the null check covers a first draw at height 0.
        if (cachedHeight != height || gradient == null) {
            cachedHeight = height;
            gradient = new LinearGradient(
                    0.0F, 0.0F, 0.0F, (float) height, this.startColor, this.endColor, Shader.TileMode.CLAMP
            );
        }

        paint.setShader(gradient);
        // The rectangle spans the canvas size rather than the view's width and height.
        canvas.drawRect(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight(), paint);
    }
}
