/*
 * Vertical LinearLayout that shows every row of a ThinkListAdapter at once. setAdapter clears the
 * old children and adds one item view per adapter item, giving each its index as its position.
 * onMeasure passes a height spec of 0, which is MeasureSpec.UNSPECIFIED, so rows are never cut to
 * the parent's height.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui.list.ThinkListAdapter;

public class ThinkList extends LinearLayout {
    public ThinkListAdapter adapter;
    public ThinkList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
    public ThinkListAdapter getAdapter() {
        return this.adapter;
    }
    // Height is measured unconstrained so that every item gets laid out
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, 0);
    }
    /**
     * The adapter and its items list must be non-null, since both are read at once.
     * removeAllViewsInLayout does not request a layout, so the empty case asks for one itself; in
     * the other case addView does it. Example: three items give children at indexes 0, 1 and 2
     * with positions 0, 1 and 2.
     */
    public void setAdapter(ThinkListAdapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        int length = this.adapter.items.size();
        if (length <= 0) {
            requestLayout();
            return;
        }
        for (int i = 0; i < length; i++) {
            ThinkListItemView v = this.adapter.getView(i, this);
            v.setPosition(i);
            addView(v, i);
        }
    }
}
