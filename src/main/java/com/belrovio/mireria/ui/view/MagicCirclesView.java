/*
 * Draws a fan of 30 white outlined ovals around the view's center, each more transparent than the
 * last. shrinkFactor narrows the ovals and rotation turns the whole pattern.
 */
package com.belrovio.mireria.ui.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.util.DensityUtils;

public class MagicCirclesView extends View {

    public static final int defaultState = 0;
    public Paint paint;
    public RectF bounds;
    public int centerPartSizePx;
    public float shrinkFactor;
    public float rotation;
    public AnimatorSet animatorSet;

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        paint.setColor(0xFFFFFFFF);

        // Only the width shrinks, so a factor of 0 gives a circle and 0.5 gives an oval half as
        // wide as it is tall.
        float boundsWidth = (float) centerPartSizePx * (1.0f - this.shrinkFactor);
        float boundsHeight = (float) centerPartSizePx;

        bounds.set(((float) width - boundsWidth) / 2.0f, ((float) height - boundsHeight) / 2.0f, ((float) width + boundsWidth) / 2.0f, ((float) height + boundsHeight) / 2.0f);

        // This rotation is applied once, before the loop, so the loop's per-oval turns stack on
        // top of it.
        canvas.rotate(this.rotation, (float) (width / 2), (float) (height / 2));

        // Each oval turns a further 12 degrees, so 30 ovals span 360. Alpha falls by 20 per oval
        // (i=0 gives 255, i=11 gives 35) and is held at 20 from i=12 on.
        for (int i = 0; i < 30; ++i) {
            int alpha = Math.max(255 - i * 20, 20);
            this.paint.setAlpha(alpha);
            canvas.rotate(12.0f, (float) (width / 2), (float) (height / 2));
            canvas.drawOval(this.bounds, this.paint);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0.0f, 0.0f, getMeasuredWidth(), getMeasuredHeight());
        // The constructor's -1 means "unset", so the measured width is used; a positive value set
        // earlier is kept.
        if (centerPartSizePx <= 0) {
            centerPartSizePx = getMeasuredWidth();
        }

    }

    public void setCenterPartSizePx(int centerPartSizePx) {
        this.centerPartSizePx = centerPartSizePx;
    }

    public MagicCirclesView(Context context) {
        super(context);
        centerPartSizePx = -1;
        shrinkFactor = 0.0F;
        rotation = 0.0F;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(context, 1.0f));
        bounds = new RectF();
    }
}
