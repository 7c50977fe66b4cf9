/*
 * Draws one frame of a tab opening or closing effect, scaled by progress from 0 to 1, into an
 * offscreen bitmap that is then copied to the view. In closing mode a rectangle in the tab colour
 * grows from the top-left corner. Otherwise the bitmap is filled with that colour and a rounded
 * rectangle growing up from the bottom centre is cut out of it. The bitmap, its canvas, the rect
 * and the paint for the current mode are created on the first draw that needs them and then
 * reused, so each frame depends only on isClosing and progress at draw time.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.DensityUtils;

import app.lifecycle2.MainThreadHandler;

import one.browser.video.downloader.web.navigation.R;

import app.callback2.AnimationEndCallback;

public class NewTabAnimationView extends View {

    /**
     * Both colours are read from the application context when the class loads, so that context
     * must already be set.
     */
    public final static int TAB_TEXT_COLOR = MainThreadHandler.appContext.getColor(R.color.text_common_color_third_transparent);
    public final static int SHADOW_COLOR = MainThreadHandler.appContext.getColor(R.color.white_transparency_20);
    public Paint fillPaint;
    public Paint shadowPaint;
    public RectF rect;
    public boolean isClosing = false;
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public float progress;

    public boolean isRunning;
    public AnimationEndCallback animationListener;

    public NewTabAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }


    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap == null) {
            // Sized from the view at its first draw. A zero width or height at that point makes
            // createBitmap throw.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Cleared each frame because the same bitmap is redrawn every time.
        bitmap.eraseColor(Color.TRANSPARENT);

        if (bitmapCanvas == null) {
            bitmapCanvas = new Canvas(bitmap);
        }

        if (isClosing) {
            if (fillPaint == null) {
                fillPaint = new Paint();
                fillPaint.setAntiAlias(true);
                fillPaint.setColor(TAB_TEXT_COLOR);
                PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
                fillPaint.setXfermode(xfermode);
            }
        } else {
            bitmapCanvas.drawColor(TAB_TEXT_COLOR);
            if (shadowPaint == null) {
                shadowPaint = new Paint();
                shadowPaint.setAntiAlias(true);
                shadowPaint.setColor(Color.TRANSPARENT);
                shadowPaint.setShadowLayer(DensityUtils.dpToPx(8F), 0F, 0F, SHADOW_COLOR);
                // With SRC_OUT, drawing the transparent shape over the opaque fill leaves that
                // area transparent, so the rounded rectangle is cut out of the colour.
                PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
                shadowPaint.setXfermode(xfermode);
            }
        }

        if (rect == null) {
            rect = new RectF();
        }
        if (isClosing) {
            // At progress 0.5 on a 400x800 view, the rectangle spans 0..200 by 0..400.
            rect.set(0, 0, getWidth() * progress, getHeight() * progress);
        } else {
            // At progress 0.5 on a 400x800 view, the rectangle spans x 100..300 and y 400..800. It
            // widens from the centre and rises from the bottom until it fills the view at 1.
            rect.set(getWidth() * .5F * (1 - progress), getHeight() * (1 - progress), getWidth() * .5F * (1 + progress), getHeight());
        }

        if (isClosing) {
            bitmapCanvas.drawRect(rect, fillPaint);
        } else {
            bitmapCanvas.drawRoundRect(rect, DensityUtils.dpToPx(4F), DensityUtils.dpToPx(4F), shadowPaint);
        }
        // Copies the finished frame onto the view's canvas in a single draw.
        canvas.drawBitmap(bitmap, 0F, 0F, null);
    }

}
