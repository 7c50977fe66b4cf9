/*
 * Draws a switch: a rounded track, a shadowed thumb placed along it by progress, and, once checked
 * and not pressed, a fading circle spreading from the center. setProgress stores the position and
 * requests a redraw.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import math.MathHelper;

import permission.ResourceIds;

public class ToggleView extends View {

    public final int activeColor, inactiveColor;
    public final Paint trackPaint, overlayPaint;
    public final Paint thumbPaint = new Paint();
    public boolean checked, pressed;

    public float progress;
    public final float density;
    public final int overlayBaseColor;

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.attrs, 0, 0);

        try {
            // Index 1 of ResourceIds.attrs is the active color and index 0 the inactive one; the
            // finally block recycles the array even if reading throws.
            activeColor = array.getColor(1, 0xff87d065);
            inactiveColor = array.getColor(0, 0xff5ba547);
        } finally {
            array.recycle();
        }

        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(0xffb0b0b0);
        thumbPaint.setShadowLayer(5, 3, 3, 0x80000000);
        // setShadowLayer on a circle needs software rendering on hardware-accelerated canvases
        // before API 28, so the view uses a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, thumbPaint);

        trackPaint = new Paint();
        trackPaint.setColor(0xff868686);

        overlayPaint = new Paint();
        overlayPaint.setColor(0x7787d065);
        overlayBaseColor = 0xffb0b0b0;

        density = getResources().getDisplayMetrics().density;

    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        if (checked) {
            trackPaint.setColor(inactiveColor);
            thumbPaint.setColor(activeColor);
        }

        float innerHeight = 10 * density;
        float innerR = 5 * density;

        float trackTop = (height - innerHeight) / 2;

        float trackLeft = MathHelper.computeInset(density, 20.0F, width, 2.0F);

        // Two 5dp circles capped onto a 10dp-tall rectangle make a track with round ends; the
        // right end mirrors the left inset.
        canvas.drawCircle(trackLeft, height / 2f, innerR, trackPaint);
        float trackRight = width - trackLeft;
        canvas.drawCircle(trackRight, height / 2f, innerR, trackPaint);
        canvas.drawRect(trackLeft, trackTop, trackRight, height - trackTop, trackPaint);

        // progress 0 puts the thumb at trackLeft and 1 at trackRight; with width 200 and trackLeft
        // 40, progress 0.5 gives 40 + 120 * 0.5 = 100.
        float cx = trackLeft + (width - 2 * trackLeft) * progress;

        canvas.drawCircle(cx, height / 2f, innerHeight / 1.2f, thumbPaint);

        if (checked && !pressed) {
            // The overlay uses overlayBaseColor's alpha, not overlayPaint's color: at progress
            // 0.25 alpha is 191 and the radius is 5dp, growing to 20dp while fading out.
            int alpha = Math.round((1 - progress) * (overlayBaseColor >>> 24));
            Paint paint = overlayPaint;
            int newColor = (overlayBaseColor & 0xffffff) | (alpha << 24);
            paint.setColor(newColor);
            canvas.drawCircle(width / 2f, height / 2f, 2 * innerHeight * progress, paint);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }
}
