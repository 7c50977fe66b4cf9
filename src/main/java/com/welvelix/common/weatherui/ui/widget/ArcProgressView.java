/*
 * Draws a circular gauge: a background arc and a progress arc over the same 300° sweep, with the
 * progress number or a placeholder text centred inside. Styling is read once from XML attributes
 * in the constructor and then kept in public fields that the setters change. onMeasure and onDraw
 * share one Paint, so each pass sets or resets it before use. The view always measures itself as a
 * square, sized by the larger of its computed width and height.
 */
package com.welvelix.common.weatherui.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import one.browser.video.downloader.web.navigation.R;

import app.theme.styles.StyleAttrIds;

public class ArcProgressView extends View {
    /**
     * Shared by measuring and drawing so no Paint is allocated in onDraw; it keeps whatever the
     * last pass left on it, so size, colour and style are set again before each use.
     */
    @NonNull
    public final Paint paint;
    public int min;
    public int max;

    public int progress;
    /**
     * When true, onDraw shows placeholderText, or the wu_placeholder string when that is null, in
     * place of the progress number.
     */
    public boolean fakeData;

    public int bgColor;
    public int progressBgStrokeWidth;
    public int progressColor;
    public int progressStrokeWidth;

    public int progressTextPadding;
    public int progressTextSize;
    public int progressTextColor;
    public boolean progressTextBold;

    @Nullable
    public String placeholderText;

    /**
     * Each attribute is read by its index in StyleAttrIds.itemAttrs, with fixed colours or
     * dimension resources as fallbacks; for example, when index 3 is absent, progress starts at 50
     * out of a max of 100. The TypedArray is recycled at the end because it is a pooled object.
     */
    public ArcProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0, 0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrIds.itemAttrs, 0, 0);

        min = a.getInt(1, 0);
        max = a.getInt(0, 100);
        progress = a.getInt(3, 50);
        bgColor = a.getColor(4, Color.GRAY);
        progressBgStrokeWidth = a.getDimensionPixelSize(5, getResources().getDimensionPixelSize(R.dimen.dp_10));
        progressColor = a.getColor(6, Color.RED);
        progressStrokeWidth = a.getDimensionPixelSize(7, getResources().getDimensionPixelSize(R.dimen.dp_4));
        progressTextPadding = a.getDimensionPixelSize(10, getResources().getDimensionPixelSize(R.dimen.dp_8));
        progressTextSize = a.getDimensionPixelSize(11, getResources().getDimensionPixelSize(R.dimen.sp_12));
        progressTextColor = a.getColor(9, Color.WHITE);
        progressTextBold = a.getBoolean(8, false);
        placeholderText = a.getString(2);

        a.recycle();
    }

    private int getMaxStrokeWidth() {
        return Math.max(progressBgStrokeWidth, progressStrokeWidth);
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    @Nullable
    public String getPlaceholderText() {
        return placeholderText;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressBgStrokeWidth() {
        return progressBgStrokeWidth;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getProgressStrokeWidth() {
        return progressStrokeWidth;
    }

    public int getProgressTextColor() {
        return progressTextColor;
    }

    public int getProgressTextPadding() {
        return progressTextPadding;
    }

    public int getProgressTextSize() {
        return progressTextSize;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        int startAngle = 120;
        // Leaves a 60° gap centred at the bottom of the view
        int arcSize = 300;

        // Both arcs are inset by half the wider of the two strokes so neither stroke is clipped at
        // the view edge; with strokes of 10 and 4 px the oval starts 5 px in.
        float strokeOffset = getMaxStrokeWidth() / 2f;

        canvas.save();

        // Canvas angles run clockwise from three o'clock, so rotating 120° about the centre puts
        // angle 0 at the lower left, and the 300° sweep ends at the lower right. The save/restore
        // pair keeps this rotation away from the text drawn afterwards.
        canvas.rotate(startAngle, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);

        Paint p = paint;

        // The paint still holds the text size from onMeasure or the previous draw, so it is reset
        // before the stroke settings are applied.
        p.reset();
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);

        p.setColor(bgColor);
        p.setStrokeWidth(progressBgStrokeWidth);
        canvas.drawArc(
                strokeOffset,
                strokeOffset,
                getMeasuredWidth() - strokeOffset,
                getMeasuredHeight() - strokeOffset,
                0,
                arcSize,
                false,
                p
        );

        p.setColor(progressColor);
        p.setStrokeWidth(progressStrokeWidth);
        // The sweep is the progress fraction of the full arc, computed in float; progress 50 with
        // max 100 gives 0.5 × 300 = 150°.
        float progressAngle = (progress * 1f / max) * arcSize;

        canvas.drawArc(
                strokeOffset,
                strokeOffset,
                getMeasuredWidth() - strokeOffset,
                getMeasuredHeight() - strokeOffset,
                0,
                progressAngle,
                false,
                p
        );

        canvas.restore();

        p.reset();
        p.setColor(progressTextColor);
        p.setTextSize(progressTextSize);
        p.setFakeBoldText(progressTextBold);

        String text = fakeData ?
                (placeholderText != null ? placeholderText : getResources().getString(R.string.wu_placeholder)) :
                String.valueOf(progress);

        float textWidth = p.measureText(text);
        Paint.FontMetrics fontMetrics = p.getFontMetrics();

        float x = (getMeasuredWidth() - textWidth) / 2f;
        // Shifts the baseline so the box between ascent and descent is centred vertically; with
        // ascent −30 and descent 8, the baseline sits 38/2 − 8 = 11 px below the centre, so the
        // text spans from 19 px above the centre to 19 px below it.
        float y = (getMeasuredHeight() / 2f) + ((fontMetrics.descent - fontMetrics.ascent) / 2f - fontMetrics.descent);
        canvas.drawText(text, x, y, p);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size computed by super is replaced by the setMeasuredDimension call at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float width;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Only an EXACTLY spec is used as given; AT_MOST and UNSPECIFIED both take the content
        // size computed below.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            Paint p = paint;

            p.setTextSize(progressTextSize);

            // Content width is measured from the text of max, for example "100", rather than from
            // the current progress, so the measured size does not change as progress moves.
            float textWidth = p.measureText(max + "");

            // Text width, plus text padding and the wider stroke on both sides, plus horizontal
            // view padding; text of 30 px with padding 8 and stroke 10 gives 30 + 36 plus the view
            // padding.
            width = textWidth +
                    ((progressTextPadding + getMaxStrokeWidth()) * 2 + getPaddingStart() + getPaddingEnd());
        }

        float height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            Paint p = paint;

            p.setTextSize(progressTextSize);

            Paint.FontMetrics fontMetrics = p.getFontMetrics();
            // Height uses the font's bottom minus its ascent rather than a measured string, plus
            // the same padding and stroke allowance above and below.
            height = fontMetrics.bottom - fontMetrics.ascent +
                    ((progressTextPadding + getMaxStrokeWidth()) * 2 + getPaddingTop() + getPaddingBottom());
        }

        // 最终取宽高中最大值，保证正方形
        int size = (int) Math.max(width, height);
        setMeasuredDimension(size, size);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setFakeData(boolean fakeData) {
        this.fakeData = fakeData;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setPlaceholderText(@Nullable String placeholderText) {
        this.placeholderText = placeholderText;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgressBgStrokeWidth(int progressBgStrokeWidth) {
        this.progressBgStrokeWidth = progressBgStrokeWidth;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressStrokeWidth(int progressStrokeWidth) {
        this.progressStrokeWidth = progressStrokeWidth;
        invalidate();
    }

    public void setProgressTextBold(boolean progressTextBold) {
        this.progressTextBold = progressTextBold;
        invalidate();
    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
        invalidate();
    }

    public void setProgressTextPadding(int progressTextPadding) {
        this.progressTextPadding = progressTextPadding;
        invalidate();
    }

    public void setProgressTextSize(int progressTextSize) {
        this.progressTextSize = progressTextSize;
        invalidate();
    }
}
