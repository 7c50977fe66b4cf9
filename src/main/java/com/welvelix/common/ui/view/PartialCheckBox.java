/*
 * An image view that shows a three-state checkbox: 1 for checked, 2 for unchecked and 3 for
 * partially checked. The active tint comes from the first styled attribute, falling back to the
 * accent color. The unchecked tint comes from the second, falling back to gray. setCheckState
 * picks the drawable and tint, and setEnabled re-applies the current state so the dimmed look
 * follows the enabled flag.
 */
package com.welvelix.common.ui.view;

import ui.AttrIds;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.welvelix.common.ui.R;

public class PartialCheckBox extends AppCompatImageView {
    public final int activeColor;
    public int uncheckedColor = Color.parseColor("#737373");
    /**
     * The field starts at 2, but no drawable is set until setCheckState is called.
     */
    public int checkState = 2;

    public PartialCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs == null) {
            activeColor = ContextCompat.getColor(context, R.color.welvelix_accent_color);
        } else {
            TypedArray styled = context.obtainStyledAttributes(attrs, AttrIds.menuAttrs, 0, 0);
            int accentColor = ContextCompat.getColor(context, R.color.welvelix_accent_color);
            activeColor = styled.getColor(0, accentColor);
            uncheckedColor = styled.getColor(1, uncheckedColor);
            styled.recycle();
        }
    }

    public int getCheckState() {
        return checkState;
    }

    /**
     * The alpha is set before the state switch, so even an unknown state value updates the
     * dimming. Such a value is stored but leaves the image and tint as they were.
     */
    public void setCheckState(int checkState) {
        if (isEnabled()) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.5f);
        }

        this.checkState = checkState;
        switch (checkState) {
            case 1: // checked
                setImageResource(R.drawable.ic_vector_checkbox_checked);
                setColorFilter(activeColor);
                break;
            case 2: // unchecked
                setImageResource(R.drawable.ic_vector_checkbox_uncheck);
                setColorFilter(uncheckedColor);
                break;
            case 3: // partially checked
                setImageResource(R.drawable.ic_vector_checkbox_multiselect);
                setColorFilter(activeColor);
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setCheckState(checkState);
    }
}
