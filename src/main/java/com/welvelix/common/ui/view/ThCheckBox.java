/*
 * An image view that works as a checkbox. setChecked swaps between a checked and an unchecked
 * vector icon, each tinted with its own colour, and halves the opacity while disabled.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.browser.ui.ResourceIds;

import one.browser.video.downloader.web.navigation.R;

import androidx.core.content.ContextCompat;

public class ThCheckBox extends AppCompatImageView {

    public boolean checked;
    public final int checkedColor;
    public int uncheckedColor;

    public ThCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.checked = false;
        // Default unchecked tint, overridden by the second styled attribute when attrs are given.
        this.uncheckedColor = Color.parseColor("#737373");
        if (attrs == null) {
            this.checkedColor = ContextCompat.getColor(context, R.color.th_primary);
        } else {
            // Index 0 of ResourceIds.checkBoxAttrs holds the checked colour and index 1 the
            // unchecked colour. The array is recycled once both are read.
            TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.checkBoxAttrs, 0, 0);
            this.checkedColor = ta.getColor(0, ContextCompat.getColor(context, R.color.th_primary));
            this.uncheckedColor = ta.getColor(1, this.uncheckedColor);
            ta.recycle();
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (isEnabled()) {
            setAlpha(1);
        } else {
            setAlpha(0.5f);
        }
        if (checked) {
            setImageResource(R.drawable.th_ic_vector_checked);
            setColorFilter(checkedColor);
        } else {
            setImageResource(R.drawable.th_ic_vector_unchecked);
            setColorFilter(uncheckedColor);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Reapplies the current state, so the alpha follows the new enabled flag.
        super.setEnabled(enabled);
        setChecked(checked);
    }

}
