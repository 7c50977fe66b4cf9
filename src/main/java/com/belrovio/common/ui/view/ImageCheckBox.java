/*
 * Image view acting as a Checkable, where the checked flag picks which of two drawables read from
 * styled attributes is shown. setChecked and toggle both change the flag and then swap the image,
 * while isChecked only reports the flag.
 */
package com.belrovio.common.ui.view;

import app.core.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageCheckBox extends AppCompatImageView implements Checkable {
    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;
    public boolean checked = false;

    public ImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attrs both drawables stay null, so either state clears the image.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.IMAGE_CHECK_BOX_ATTRS);
            // Indexes 0 and 1 follow the entry order in AttrIds.IMAGE_CHECK_BOX_ATTRS.
            checkedDrawable = ta.getDrawable(0);
            uncheckedDrawable = ta.getDrawable(1);
            ta.recycle();
        }
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The constructor sets no image, so a drawable appears only after the first setChecked or
        // toggle.
        this.checked = checked;

        if (checked) {
            setImageDrawable(checkedDrawable);
        } else {
            setImageDrawable(uncheckedDrawable);
        }
    }

    @Override
    public final void toggle() {
        checked = !checked;

        if (checked) {
            setImageDrawable(checkedDrawable);
        } else {
            setImageDrawable(uncheckedDrawable);
        }
    }
}
