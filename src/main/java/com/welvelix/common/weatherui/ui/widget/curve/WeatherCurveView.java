/*
 * Lays out one child view per data item in a row and draws a smoothed temperature curve above or
 * below them, with a dot and a label for each item. rebuildChildViews creates and binds the
 * children and computes the value range. onMeasure sizes the children and the curve area, onLayout
 * places the children left to right, and dispatchDraw plots each point at the horizontal centre of
 * its child. Item i, itemViews entry i and child i refer to the same entry, and the drawing code
 * relies on that alignment.
 */
package com.welvelix.common.weatherui.ui.widget.curve;

import weathercurve.DataItem;
import weathercurve.DataPoint;
import weathercurve.ItemViewHolder;
import weathercurve.AdapterObserver;
import weathercurve.SunAwareAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

import app.theme.styles.StyleAttrIds;
import androidx.core.content.ContextCompat;

public class WeatherCurveView extends ViewGroup {
    /**
     * One hour in milliseconds: the window after sunrise or sunset in which a point is labelled
     * with that event.
     */
    private static final long HOUR = 3600000L;

    @NonNull
    public final Paint paint;
    @Nullable
    public WeatherCurveAdapter<?, ?> adapter;
    @Nullable
    public AdapterObserver adapterObserver;
    @NonNull
    public final ArrayList<ItemViewHolder> itemViews = new ArrayList<>();

    public int curveHeight;
    /**
     * Vertical pixels the curve may span: curveHeight minus one line of text and two text
     * paddings, which leaves room for the label above the highest point.
     */
    public float curveAreaHeight;
    public boolean bottomCurve;

    /**
     * valueRange and minValue are set by rebuildChildViews and map item values to heights; a range
     * of 0 puts every point on the base line.
     */
    public float valueRange;
    public float minValue;
    public int curveStrokeWidth;
    public int curveColor;
    public int curveContentPadding;
    public int curveTextPadding;

    public boolean showPoint;
    public int pointColor;
    public int pointSize;

    public int textColor;
    public int textSize;

    public boolean showSunriseSunsetByHourly;

    /**
     * Attribute indexes refer to StyleAttrIds.sliderAttrs; absent ones fall back to dimension and
     * colour resources, and showPoint, bottomCurve and showSunriseSunsetByHourly default to false.
     */
    public WeatherCurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0, 0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                StyleAttrIds.sliderAttrs,
                0,
                0
        );

        curveHeight = a.getDimensionPixelSize(
                3,
                getResources().getDimensionPixelSize(R.dimen.dp_56)
        );

        curveStrokeWidth = a.getDimensionPixelSize(
                4,
                getResources().getDimensionPixelSize(R.dimen.dp_2)
        );

        curveColor = a.getColor(
                1,
                ContextCompat.getColor(context, R.color.wu_curve_hourly)
        );

        curveTextPadding = a.getDimensionPixelSize(
                5,
                getResources().getDimensionPixelSize(R.dimen.dp_4)
        );

        showPoint = a.getBoolean(
                8,
                false
        );
        pointSize = a.getDimensionPixelSize(
                7,
                getResources().getDimensionPixelSize(R.dimen.dp_4)
        );
        pointColor = a.getColor(
                6,
                ContextCompat.getColor(context, R.color.wu_curve_hourly)
        );

        textSize = a.getDimensionPixelSize(
                11,
                getResources().getDimensionPixelSize(R.dimen.sp_14)
        );
        textColor = a.getColor(
                10,
                ContextCompat.getColor(context, R.color.wu_text)
        );

        curveContentPadding = a.getDimensionPixelSize(
                2,
                getResources().getDimensionPixelSize(R.dimen.dp_8)
        );

        bottomCurve = a.getBoolean(
                0,
                false
        );

        showSunriseSunsetByHourly = a.getBoolean(
                9,
                false
        );

        a.recycle();
    }

    /**
     * Width is the sum of the child widths plus horizontal padding, so the view grows with the
     * number of items whatever the width spec allows.
     */
    private int getCustomMeasuredWidth() {
        float width = 0;

        for (ItemViewHolder holder : itemViews) {
            width += holder.itemView.getMeasuredWidth();
        }

        return (int) (width + getPaddingStart() + getPaddingEnd());
    }

    /**
     * Full line height from the top to the bottom of the font at textSize; it also leaves textSize
     * set on the shared paint.
     */
    private float getTextHeight() {
        Paint p = paint;

        p.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = p.getFontMetrics();

        return fontMetrics.bottom - fontMetrics.top;
    }

    @Override
    public final void dispatchDraw(@NonNull Canvas canvas) {
        // super draws the children first, so the curve, dots and labels are painted over them.
        super.dispatchDraw(canvas);

        WeatherCurveAdapter<?, ?> adapter = this.adapter;

        if (adapter == null) return;

        int size = adapter.items.size();
        Path path = new Path();
        // One entry is added per item, and null where the item is null, so points.get(i) always
        // matches item i in the label loop below.
        ArrayList<PointF> points = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            DataItem<?> item = adapter.getItem(i);

            if (item == null) {
                points.add(null);
                continue;
            }

            View childView = itemViews.get(i).itemView;

            // Item values and minValue are truncated to int before scaling; with minValue 18,
            // value 23.7, range 10 and curveAreaHeight 100, the point rises (23 − 18) / 10 × 100 =
            // 50 px.
            float itemHeight = valueRange == 0 ? 0 : ((int) item.value() - (int) minValue) / valueRange * curveAreaHeight;
            float pointHeight = showPoint ? pointSize : 0;
            // y is measured up from the view bottom when bottomCurve is set, and otherwise from
            // curveHeight. It is raised a further pointSize, the dot radius, so the dot stays
            // above that base.
            float y = (bottomCurve ? getMeasuredHeight() : curveHeight) - itemHeight - pointHeight;

            // The first point sits at the centre of the first child, which onLayout places at the
            // start padding.
            if (i == 0) {
                float x = (float) childView.getMeasuredWidth() / 2 + getPaddingStart();

                path.moveTo(x, y);
                points.add(new PointF(x, y));
            } else {
                DataItem<?> last = adapter.getItem(i - 1);

                // After a null item the path restarts with moveTo instead of connecting, which
                // leaves a gap in the curve.
                if (last == null) {
                    float x = (float) childView.getMeasuredWidth() / 2 + itemViews.get(i - 1).itemView.getRight();

                    path.moveTo(x, y);
                    points.add(new PointF(x, y));
                    continue;
                }

                PointF p = points.get(i - 1);
                float lastY = p.y;
                View lastChild = itemViews.get(i - 1).itemView;

                float lastX = lastChild.getRight();
                // Children are laid out edge to edge, so the previous child's right edge plus half
                // this child's width gives this child's centre.
                float x = (float) childView.getMeasuredWidth() / 2 + lastX;

                // Each control point keeps the y of its own end point and sits halfway toward the
                // boundary between the two children, so the curve leaves and enters each point
                // horizontally and bends in between.
                path.cubicTo(
                        (lastX - p.x) / 2 + p.x,
                        lastY,
                        (x - lastX) / 2 + lastX,
                        y,
                        x,
                        y
                );
                points.add(new PointF(x, y));
            }
        }

        Paint p = paint;

        // The paint still holds the text size from getTextHeight or an earlier pass, so it is
        // reset before each drawing step.
        p.reset();
        p.setAntiAlias(true);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(curveStrokeWidth);
        p.setColor(curveColor);
        canvas.drawPath(path, p);

        if (showPoint) {
            p.reset();
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.FILL);
            p.setColor(pointColor);

            for (PointF point : points) {
                if (point == null) continue;
                canvas.drawCircle(point.x, point.y, pointSize, p);
            }
        }

        p.reset();
        p.setAntiAlias(true);
        p.setTextSize(textSize);
        p.setColor(textColor);

        for (int i = 0; i < size; i++) {
            DataItem<?> item = adapter.getItem(i);

            if (item == null) continue;

            DataPoint point = item.point;
            PointF currentPoint = points.get(i);
            String text;

            // Placeholder data shows one fixed string for every item, in place of any temperature
            // or sun event.
            if (adapter.placeholder) {
                text = getResources().getString(R.string.wu_placeholder_temperature);
            } else {
                // Sun labels appear only when the adapter is a SunAwareAdapter and the flag is
                // set; otherwise the value is truncated to int and formatted with
                // wu_fill_temperature.
                boolean showSunTime = adapter instanceof SunAwareAdapter && showSunriseSunsetByHourly;

                if (showSunTime) {
                    SunAwareAdapter<?, ?> a = (SunAwareAdapter<?, ?>) adapter;
                    long sunrise = a.sunriseTime();
                    long sunset = a.sunsetTime();

                    // Each window is half open: with sunrise at 06:20, a point at 07:00 gets the
                    // sunrise label, while points at 06:00 or 07:20 do not.
                    if (
                            point.getTime() >= sunrise &&
                            point.getTime() < sunrise + HOUR
                    ) {
                        text = getResources().getString(R.string.wu_sunrise);
                    } else if (
                            point.getTime() >= sunset &&
                                    point.getTime() < sunset + HOUR
                    ) {
                        text = getResources().getString(R.string.wu_sunset);
                    } else {
                        text = getResources().getString(R.string.wu_fill_temperature, (int) item.value());
                    }
                } else {
                    text = getResources().getString(R.string.wu_fill_temperature, (int) item.value());
                }
            }

            float textWidth = p.measureText(text);

            // Labels are centred horizontally on the point, with their baseline two text paddings
            // above it.
            canvas.drawText(
                    text,
                    currentPoint.x - textWidth / 2,
                    currentPoint.y - curveTextPadding * 2,
                    p
            );
        }
    }

    @Nullable
    public WeatherCurveAdapter<?, ?> getAdapter() {
        return adapter;
    }

    public int getCurveColor() {
        return curveColor;
    }

    public int getCurveContentPadding() {
        return curveContentPadding;
    }

    public int getCurveHeight() {
        return curveHeight;
    }

    public int getCurveStokeWidth() {
        return curveStrokeWidth;
    }

    public int getCurveTextPadding() {
        return curveTextPadding;
    }

    public int getPointColor() {
        return pointColor;
    }

    public int getPointSize() {
        return pointSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children start at the start padding, and each one's left edge is the previous one's
        // right edge; dispatchDraw relies on this when it computes the point centres.
        int childLeft = getPaddingStart();
        // With bottomCurve the children sit at the top and the curve is drawn near the bottom;
        // otherwise they sit below the curve height and the content padding.
        int childTop = bottomCurve ? getPaddingTop() :
                getPaddingTop() + curveHeight + curveContentPadding;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            child.layout(
                    childLeft,
                    childTop,
                    childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight()
            );

            childLeft += child.getMeasuredWidth();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Recomputed on each measure so that changes to textSize or curveTextPadding apply; with
        // curveHeight 168, text height 50 and padding 12, the curve area is 168 − 50 − 24 = 94 px.
        curveAreaHeight = curveHeight - getTextHeight() - 2 * curveTextPadding;

        for (ItemViewHolder holder : itemViews) {
            // measureChild takes this view's padding off the specs; the measured sizes are read
            // back below and in onLayout.
            measureChild(holder.itemView, widthMeasureSpec, heightMeasureSpec);
        }

        int width = getCustomMeasuredWidth();
        float height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            int maxHeight = 0;

            for (ItemViewHolder holder : itemViews) {
                if (holder.itemView.getMeasuredHeight() > maxHeight) {
                    maxHeight = holder.itemView.getMeasuredHeight();
                }
            }

            // Without an exact height the view stacks the padding, the tallest child, the curve
            // height and both curve paddings.
            height = getPaddingTop() + getPaddingBottom() +
                    (maxHeight + curveHeight + curveTextPadding + curveContentPadding);
        }

        setMeasuredDimension(width, (int) height);
    }

    /**
     * Clears the children and creates one per item, records the minimum and maximum of the
     * non-null values for scaling, binds each holder by index, then requests layout. Items are
     * counted and read from view.adapter, while binding goes through the adapter argument.
     */
    public static void rebuildChildViews(@NonNull WeatherCurveView view, @NonNull WeatherCurveAdapter adapter) {
        ArrayList<ItemViewHolder> itemViews = view.itemViews;

        itemViews.clear();
        view.removeAllViews();

        WeatherCurveAdapter<?, ?> a = view.adapter;

        // With no adapter or no items the view is left empty, and minValue and valueRange keep
        // their earlier values.
        if (a == null || a.items.size() == 0) return;

        float minTemp = 0;
        float maxTemp = 0;
        boolean hasMinTemp = false;

        for (int i = 0; i < view.adapter.items.size(); i++) {
            ItemViewHolder holder = a.createViewHolder(view);

            itemViews.add(holder);
            // A holder is created and added even for a null item, so child indexes stay aligned
            // with item indexes.
            view.addView(holder.itemView);

            DataItem<?> item = a.getItem(i);

            if (item == null) continue;

            // The first non-null value seeds the minimum, while the maximum starts at 0 and only
            // moves up from there.
            if (!hasMinTemp) {
                minTemp = item.value();
                hasMinTemp = true;
            } else if (item.value() < minTemp) {
                minTemp = item.value();
            }

            if (item.value() > maxTemp) {
                maxTemp = item.value();
            }
        }

        float textHeight = view.getTextHeight();

        view.curveAreaHeight = view.curveHeight - textHeight - 2 * view.curveTextPadding;

        view.minValue = minTemp;
        // For values 18, 22 and 28 this gives minValue 18 and valueRange 10.
        view.valueRange = maxTemp - minTemp;

        for (int i = 0; i < itemViews.size(); i++) {
            adapter.bindViewHolder(itemViews.get(i), i);
        }

        view.requestLayout();
    }

    /**
     * Detaches the observer from any previous adapter, registers a new AdapterObserver on this
     * one, then notifies all of its observers at once so the current items are handled without
     * waiting for a later change.
     */
    public void setAdapter(@NonNull WeatherCurveAdapter<?, ?> adapter) {
        itemViews.clear();

        if (this.adapter != null && adapterObserver != null) {
            this.adapter.observers.remove(adapterObserver);
        }

        this.adapter = adapter;
        adapterObserver = new AdapterObserver(this, adapter);
        this.adapter.observers.add(adapterObserver);
        this.adapter.notifyDataChanged();
    }

    /**
     * Setters that change sizes or positions request layout, while colour setters and the
     * sun-label toggle only invalidate.
     */
    public void setBottomCurve(boolean bottomCurve) {
        this.bottomCurve = bottomCurve;
        requestLayout();
    }

    public void setCurveColor(int curveColor) {
        this.curveColor = curveColor;
        invalidate();
    }

    public void setCurveContentPadding(int contentPadding) {
        this.curveContentPadding = contentPadding;
        requestLayout();
    }

    public void setCurveHeight(int curveHeight) {
        this.curveHeight = curveHeight;
        requestLayout();
    }

    public void setCurveStokeWidth(int curveStrokeWidth) {
        this.curveStrokeWidth = curveStrokeWidth;
        invalidate();
    }

    public void setCurveTextPadding(int curveTextPadding) {
        this.curveTextPadding = curveTextPadding;
        requestLayout();
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
        invalidate();
    }

    public void setPointSize(int pointSize) {
        this.pointSize = pointSize;
        requestLayout();
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
        requestLayout();
    }

    public void setShowSunriseSunsetByHourly(boolean showSunriseSunsetByHourly) {
        this.showSunriseSunsetByHourly = showSunriseSunsetByHourly;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        requestLayout();
    }
}
