/*
 * Shows a row of page indicator dots, with one dot at a time drawn as selected. The first dot
 * comes from the inflated layout; the rest are created in code with a start margin of dotSpacing
 * dp. The count and spacing come from two integer attributes and default to 10 dots, 11dp apart.
 * setDotNum rebuilds the row for a new count. selectDot resets every dot and then marks one, so
 * position must be within the current count.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.util.DensityUtils;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

import app.gson.AttrIds;

public class NavigationDotView extends LinearLayout {

    public static final Logger2 LOG = Logger2.create(NavigationDotView.class);

    public ImageView[] dots;

    public int dotSpacing;


    public NavigationDotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LOG.debug("init");
        int dotNum = 10;
        dotSpacing = 11;
        if (attrs != null) {
            // Index 0 of the styled array gives the dot count and index 1 the spacing. recycle
            // hands the TypedArray back after use.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds.attrsSecond);
            dotNum = typedArray.getInt(0, dotNum);
            dotSpacing = typedArray.getInt(1, dotSpacing);
            typedArray.recycle();
        }
        dots = new ImageView[dotNum];

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_navigation_dot, this);
        LinearLayout dotContainer = view.findViewById(R.id.ll_dot_container);

        ImageView firstDot = view.findViewById(R.id.img_dot_first);
        // The layout supplies this one dot, so dotNum must be at least 1 or the array has no slot
        // 0.
        dots[0] = firstDot;

        if (dotNum > 1) {
            for (int i = 1; i < dotNum; i++) {
                ImageView dot = new ImageView(getContext());
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The spacing is converted from dp for each dot. The first dot has no added
                // margin, so gaps appear only between dots.
                params.setMarginStart(DensityUtils.dpToPx(getContext(), dotSpacing));
                params.gravity = Gravity.CENTER_VERTICAL;
                dot.setLayoutParams(params);
                dotContainer.addView(dot);
                dots[i] = dot;
            }
        }
    }

    public void setOnDotClickListener(OnDotClickListener listener) {

    }

    public void setDotNum(int dotNum) {
        // The old row must be cleared first, because inflating with this view as root adds another
        // copy of the layout.
        removeAllViews();  // 清除所有视图
        dots = new ImageView[dotNum];  // 新增点

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_navigation_dot, this);
        LinearLayout dotContainer = view.findViewById(R.id.ll_dot_container);

        ImageView firstDot = view.findViewById(R.id.img_dot_first);
        dots[0] = firstDot;

        if (dotNum > 1) {
            for (int i = 1; i < dotNum; i++) {
                ImageView dot = new ImageView(getContext());
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMarginStart(DensityUtils.dpToPx(getContext(), dotSpacing));
                params.gravity = Gravity.CENTER_VERTICAL;
                dot.setLayoutParams(params);
                dotContainer.addView(dot);
                dots[i] = dot;
            }
        }
    }

    public final void selectDot(int position) {
        // Resets all dots instead of tracking the old selection, so it also works right after
        // setDotNum. A position outside 0..count-1 throws.
        for (ImageView dot : dots) {
            dot.setImageResource(R.drawable.shape_bg_navigation_dot_not_selected);
        }
        dots[position].setImageResource(R.drawable.shape_bg_navigation_dot_selected);
    }

    public interface OnDotClickListener {

    }
}
