package com.belrovio.networkspeed.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.listeners3.AnimationUpdateListener;

/**
 * The speed-test gauge: a 270-degree scale opening at the bottom, a pointer and the current speed
 * under it. On start the scale sweeps in (gaugeValue, 0 to 270 degrees) and its labels fade in
 * (labelAlpha); setSpeed then moves the pointer, reset puts it back at zero.
 */
public class GaugeView extends View {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Speeds in Mbps (1024² bits per second) at the scale's evenly spaced marks; the pointer moves
     * linearly between two.
     */
    public static final float[] SCALE_MARKS = {0f, 1f, 5f, 10f, 20f, 30f, 50f, 75f, 100f};

    public enum Direction {
        Download,
        Upload
    }

    /** Told about the gauge; the host's listener is read when the intro animation ends. */
    public interface Callback {
    }

    public long animationDuration = 1000L;
    /** Swept part of the scale, in degrees, while the intro runs. */
    public float gaugeValue = 0f;
    /** Alpha of the scale labels, 0 to 255. */
    public int labelAlpha = 0;
    public boolean introFinished = false;
    /** Pointer angle in degrees from straight up: -135 is zero speed, 135 the end of the scale. */
    public float pointerAngle = -135f;
    /** Speed shown, in Mbps. */
    public float currentSpeed = 0f;
    public String speedValueText = "0";
    public String speedUnitText = "";
    public Direction direction = Direction.Download;
    public Callback animationListener;
    public ValueAnimator speedAnimator;

    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();

    public GaugeView(Context context) {
        this(context, null);
    }

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(10f * density);
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        pointerPaint.setStrokeWidth(4f * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14f * density);
    }

    public void setListener(Callback listener) {
        this.animationListener = listener;
    }

    /** Called when the intro animation ends: the scale is complete from then on. */
    public static void handleAnimationEnd(GaugeView view) {
        view.introFinished = true;
        view.gaugeValue = 270f;
        view.labelAlpha = 255;
        view.postInvalidate();
    }

    /** The scale angle, 0 to 270 degrees, of a speed in Mbps; speeds past the last mark stay at the end. */
    public float speedToAngle(float speed) {
        float step = 270f / (SCALE_MARKS.length - 1);
        if (speed <= SCALE_MARKS[0]) {
            return 0f;
        }
        for (int i = 1; i < SCALE_MARKS.length; i++) {
            if (speed <= SCALE_MARKS[i]) {
                float from = SCALE_MARKS[i - 1];
                return step * (i - 1) + step * (speed - from) / (SCALE_MARKS[i] - from);
            }
        }
        return 270f;
    }

    /** Moves the pointer from the speed shown to speed (bits per second). */
    public void setSpeed(long speed, Direction direction) {
        this.direction = direction;
        if (speedAnimator != null) {
            speedAnimator.cancel();
        }
        speedAnimator = ValueAnimator.ofFloat(currentSpeed, speed / (1024f * 1024f));
        speedAnimator.setDuration(300L);
        speedAnimator.addUpdateListener(new AnimationUpdateListener(this, 1));
        speedAnimator.start();
    }

    /** Puts the pointer back at zero. */
    public void reset() {
        if (speedAnimator != null) {
            speedAnimator.cancel();
            speedAnimator = null;
        }
        currentSpeed = 0f;
        pointerAngle = -135f;
        speedValueText = "0";
        speedUnitText = "";
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float inset = arcPaint.getStrokeWidth();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = size / 2f - inset;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int accent = direction == Direction.Upload ? Color.rgb(156, 39, 176) : Color.rgb(33, 150, 243);

        // The scale, then the part up to the pointer in the direction's colour.
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(arcBounds, 135f, introFinished ? 270f : gaugeValue, false, arcPaint);
        if (introFinished) {
            arcPaint.setColor(accent);
            canvas.drawArc(arcBounds, 135f, pointerAngle + 135f, false, arcPaint);
        }

        // The pointer: pointerAngle counts from straight up, the canvas from the right.
        double rad = Math.toRadians(pointerAngle - 90f);
        float length = radius * 0.75f;
        pointerPaint.setColor(accent);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(rad) * length), cy + (float) (Math.sin(rad) * length), pointerPaint);

        // The speed under the centre, and the scale's end labels once they fade in.
        textPaint.setColor(Color.DKGRAY);
        textPaint.setAlpha(255);
        canvas.drawText(speedValueText + " " + speedUnitText, cx, cy + radius * 0.6f, textPaint);
        textPaint.setAlpha(labelAlpha);
        canvas.drawText("0", cx - radius * 0.6f, cy + radius * 0.8f, textPaint);
        canvas.drawText(String.valueOf((int) SCALE_MARKS[SCALE_MARKS.length - 1]), cx + radius * 0.6f, cy + radius * 0.8f, textPaint);
    }
}
