/*
 * Draws one rounded usage bar along the top of the view, filling usagePercent of the width in the
 * wifi color, the mobile color, or split by the wifi and mobile byte counts. onDraw picks the
 * drawing by mode. Both drawing methods share one geometry: a 4dp stroke at y = halfPadding,
 * starting halfPadding from the edge and mirrored from the right edge in right-to-left layouts.
 * Callers set the public fields and must request a redraw themselves.
 */
package com.belrovio.networktraffic.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import one.browser.video.downloader.web.navigation.R;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;
import app.util.SystemUtils;

public class NetworkTrafficUsageBarView extends View {

    public final Paint paint;

    public NetworkTrafficUsageBarView(@NonNull Context context,
                                      @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, /*defStyle*/0);

        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_network_traffic_usage_bar));

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke width equals padding, so halfPadding is half the stroke; a round cap reaches
        // that far past each end point, which keeps a line that starts at halfPadding inside the
        // view.
        paint.setStrokeWidth(DensityUtils.dpToPx(4f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, io.bidmachine.R.color.colorPrimary));
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Any other mode value draws nothing.
        switch (mode) {
            case MODE_WIFI:
                drawSingleBar(canvas, ContextCompat.getColor(getContext(), io.bidmachine.R.color.colorPrimary), false);
                return;
            case MODE_MOBILE:
                drawSingleBar(canvas, ContextCompat.getColor(getContext(), R.color.mobile), false);
                return;
            case MODE_WIFI_MOBILE:
                drawWifiMobileData(canvas);
                return;
        }
    }

    // Bar length in percent of the view width
    public int usagePercent;


    public static final int MODE_WIFI = 0;
    public static final int MODE_MOBILE = 1;
    public static final int MODE_WIFI_MOBILE = 2;

    public int mode = MODE_WIFI_MOBILE;

    /**
     * Used only in MODE_WIFI_MOBILE to split the bar; only their ratio matters.
     */
    public long wifi = 0;
    public long mobile = 0;

    public final void drawSingleBar(final Canvas canvas, final int color, final boolean combinedMode) {

        final int width = getWidth();
        final float padding = DensityUtils.dpToPx(4f);
        final float halfPadding = padding / 2;

        // Integer division truncates before the end is pulled in by halfPadding; if 4dp is 8px,
        // width 400 at 50% gives 200 - 4 = 196.
        final float stopX = (float) ((width * usagePercent) / 100) - halfPadding;
        // In combined mode the bar keeps the minimum length of a split bar
        final float progressLength;
        // With 8px padding the combined floor is 20, while single mode only needs 4.
        if (combinedMode) {
            progressLength = Math.max(stopX, padding * 2 + halfPadding);
        } else {
            progressLength = Math.max(stopX, halfPadding);
        }

        final float startX = halfPadding;

        // pts holds one line as x0, y0, x1, y1; in right-to-left layouts each x is measured from
        // the right edge.
        final float[] pts = new float[4];
        if(SystemUtils.isRtlLayout(getContext())) {
            pts[0] = width - halfPadding;            // startX
            pts[1] = halfPadding;
            pts[2] = width - progressLength;         // stopX
            pts[3] = halfPadding;
        } else {
            pts[0] = startX;
            pts[1] = halfPadding;
            pts[2] = progressLength;
            pts[3] = halfPadding;
        }

        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);

        canvas.drawLines(pts, paint);
    }

    private void drawWifiMobileData(final Canvas canvas) {

        final int wifiColor = ContextCompat.getColor(getContext(), io.bidmachine.R.color.colorPrimary);
        final int mobileColor = ContextCompat.getColor(getContext(), R.color.mobile);

        // Nothing is drawn when both counts are 0, a single bar when one of them is 0, and
        // otherwise a mobile part followed by a wifi part.
        final long totalValue = wifi + mobile;

        if (totalValue == 0) {
            return;
        }

        if (mobile == 0) {
            drawSingleBar(canvas, wifiColor, true);
            return;
        }

        if (wifi == 0) {
            drawSingleBar(canvas, mobileColor, true);
            return;
        }

        final int width = getWidth();
        final float padding = DensityUtils.dpToPx(4f);
        final float halfPadding = padding / 2;

        final float stopX = (float) ((width * usagePercent) / 100) - halfPadding;
        final float progressLength = Math.max(stopX, padding * 2 + halfPadding);

        final float startX = halfPadding;
        // middleX is mobile's share of the bar, clamped so that each part keeps room for its cap.
        // With progressLength 196, mobile 1 and wifi 3 it is 49. A tiny mobile share is raised to
        // 12, and a tiny wifi share is capped at 188.
        final float mobileRatioProgress = Math.max(progressLength * mobile / totalValue, padding + halfPadding);
        final float middleX = Math.min(mobileRatioProgress, progressLength - padding);

        float[] pts = new float[4];
        if(SystemUtils.isRtlLayout(getContext())) {
            pts[0] = width - halfPadding;            // startX
            pts[1] = halfPadding;
            pts[2] = width - middleX;                // stopX
            pts[3] = halfPadding;
        } else {
            pts[0] = startX;
            pts[1] = halfPadding;
            pts[2] = middleX;
            pts[3] = halfPadding;
        }

        paint.setColor(mobileColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLines(pts, paint);

        // A zero-length wifi line with a square cap, placed where the wifi part starts.
        pts = new float[4];
        if(SystemUtils.isRtlLayout(getContext())) {
            pts[0] = width - (middleX + halfPadding);       // startX
            pts[1] = halfPadding;
            pts[2] = width - (middleX + halfPadding);       // stopX
            pts[3] = halfPadding;
        } else {
            pts[0] = middleX + halfPadding;
            pts[1] = halfPadding;
            pts[2] = middleX + halfPadding;
            pts[3] = halfPadding;
        }

        paint.setColor(wifiColor);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        canvas.drawLines(pts, paint);

        // The wifi part runs from halfPadding past middleX to the end of the bar, 53 to 196 in the
        // example above.
        pts = new float[4];
        if(SystemUtils.isRtlLayout(getContext())) {
            pts[0] = width - (middleX + halfPadding);             // startX
            pts[1] = halfPadding;
            pts[2] = width - progressLength;                      // stopX
            pts[3] = halfPadding;
        } else {
            pts[0] = middleX + halfPadding;
            pts[1] = halfPadding;
            pts[2] = progressLength;
            pts[3] = halfPadding;
        }

        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLines(pts, paint);
    }
}
