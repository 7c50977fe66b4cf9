// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no reachable registry serves;
// a chart view that keeps its data, axis, description, legend and marker as set and draws
// nothing (no renderer is rebuilt here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

/**
 * Keeps data, axes, legend, description and marker as set; unlike MPAndroidChart it has no onDraw,
 * so even the no-data text never shows.
 */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData = null;
    protected boolean mTouchEnabled = true;
    protected XAxis mXAxis = new XAxis();
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected IMarker mMarker;
    private String mNoDataText = "No chart data available.";

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        if (data != null) {
            notifyDataSetChanged();
        }
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /**
     * Empty here; MPAndroidChart recomputes data bounds, axes and legend at this point.
     */
    public void notifyDataSetChanged() {
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void animateY(int durationMillis) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
