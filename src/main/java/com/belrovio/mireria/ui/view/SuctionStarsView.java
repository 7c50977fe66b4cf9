/*
 * Animates star particles toward the view's centre. onMeasure gives each star its distance range
 * from centerPartSize and the view size, then activates and resets it. While animating is true,
 * onDraw draws each active star on a ray from the centre, moves it inward, fades it and schedules
 * the next frame 20 ms later.
 */
package com.belrovio.mireria.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Star particles go towards the center, until they are in the center part, they will be "recycling".
 */
public class SuctionStarsView extends View {
    public ArrayList stars;
    public int centerPartSize;
    public boolean animating;

    public SuctionStarsView(Context context) {
        super(context);
    }

    public void setCenterPartSizePx(int res) {
        centerPartSize = res;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (animating) {
            Iterator iterator = stars.iterator();

            while (iterator.hasNext()) {
                Star star = (Star) iterator.next();
                // A star whose distance has reached minDistance is reset instead of drawn on that
                // frame.
                if (star.active) {
                    Paint paint = star.paint;
                    int distance = star.distance;
                    int velocity = star.velocity;
                    if (distance <= star.minDistance) {
                        star.reset();
                    } else {
                        canvas.save();
                        // The canvas is moved to the centre and rotated by the star's angle, so
                        // drawing at (distance, 0) puts the star on that ray.
                        canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);
                        canvas.rotate((float) star.angle);
                        canvas.drawCircle((float) distance, 0.0F, (float) star.radius, paint);
                        canvas.restore();
                        star.distance = distance + velocity;
                        paint.setAlpha(paint.getAlpha() + star.alphaStep);
                    }
                }
            }
            postInvalidateDelayed(20L);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width > 0 && height > 0) {
            Iterator iterator = stars.iterator();

            while (iterator.hasNext()) {
                Star star = (Star) iterator.next();
                star.minDistance = centerPartSize / 2;
                // Stars start past the edge: 1080 by 1920 gives maxDistance 1440, and
                // centerPartSize 480 gives minDistance 240.
                star.maxDistance = (int) (Math.max(width, height) * 1.5D / 2.0D);
                star.active = true;
                star.reset();
            }
        }
    }

    public final class Star {
        public final Paint paint;
        public int radius;
        public int angle;
        public int velocity;
        public int alphaStep;
        public int distance;
        public boolean active;
        public int minDistance;
        public int maxDistance;
        public final Random random;

        public Star() {
            paint = new Paint();
            radius = 3;
            alphaStep = 0;
            active = false;
            int density = DensityUtils.dpToPx(getContext(), 1.0F);
            paint.setColor(-1426063361);
            paint.setStrokeWidth(density);
            random = new Random();
        }

        public final void reset() {
            Context cxt = getContext();
            int minRadius = DensityUtils.dpToPx(cxt, 1.0F);
            int maxRadius = DensityUtils.dpToPx(cxt, 5.0F);
            radius = random.nextInt(maxRadius) + minRadius;
            int startMargin = 30;
            // Random.nextInt needs a positive bound, so maxDistance must exceed minDistance. The
            // 30 px margin keeps distance at least 30 above minDistance, which keeps the divisor
            // below from being zero; with 240 and 1440, distance falls between 270 and 1469.
            distance = random.nextInt(maxDistance - minDistance) + startMargin + minDistance;
            int minSpeed = DensityUtils.dpToPx(cxt, 2.0F);
            int maxSpeed = DensityUtils.dpToPx(cxt, 5.0F);
            velocity = -(minSpeed + random.nextInt(maxSpeed));
            angle = random.nextInt(360);
            int alpha = random.nextInt(200) + 55;
            paint.setAlpha(alpha);
            // Spreads the fade over the trip: alpha 200, velocity -6 and 300 px to go give -4 per
            // frame, which reaches 0 in about 50 frames. Integer division can give 0, e.g. 55 * 2
            // / 400, and such a star keeps its alpha.
            alphaStep = -Math.abs(alpha * velocity / (distance - minDistance));
        }
    }
}
