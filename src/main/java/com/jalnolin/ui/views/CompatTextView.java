/*
 * A text view that reads four custom drawable attributes and places them as compound drawables.
 * Each side falls back to any compound drawable already set through the standard attributes. Sides
 * are resolved once, in the constructor, with left and right exchanged when
 * SystemUtils.isRtlLayout returns true.
 */
package com.jalnolin.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

import app.util.SystemUtils;

public class CompatTextView extends AppCompatTextView {

    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CompatTextView);
            // A value of 0 means the attribute is absent, which keeps the existing drawable for
            // that side.
            int leftRes = ta.getResourceId(R.styleable.CompatTextView_ctv_drawableLeft, 0);
            int topRes = ta.getResourceId(R.styleable.CompatTextView_ctv_drawableTop, 0);
            int rightRes = ta.getResourceId(R.styleable.CompatTextView_ctv_drawableRight, 0);
            int bottomRes = ta.getResourceId(R.styleable.CompatTextView_ctv_drawableBottom, 0);
            Context viewContext = getContext();

            // The array is ordered left, top, right, bottom, which the indices below follow.
            Drawable[] drawables = getCompoundDrawables();
            Drawable leftEnd = (leftRes != 0) ? ContextCompat.getDrawable(viewContext, leftRes) : drawables[0];
            Drawable rightEnd = (rightRes != 0) ? ContextCompat.getDrawable(viewContext, rightRes) : drawables[2];
            Drawable top = (topRes != 0) ? ContextCompat.getDrawable(viewContext, topRes) : drawables[1];
            Drawable bottom = (bottomRes != 0) ? ContextCompat.getDrawable(viewContext, bottomRes) : drawables[3];

            // Left and right drawables are swapped in right-to-left layouts
            Drawable start = SystemUtils.isRtlLayout(getContext()) ? rightEnd : leftEnd;
            Drawable end = !SystemUtils.isRtlLayout(getContext()) ? rightEnd : leftEnd;
            // This call takes absolute sides, placing start on the left and end on the right. Each
            // drawable is sized from its own intrinsic dimensions.
            this.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);

            // Recycled only after every attribute has been read.
            ta.recycle();
        }
    }
}
