/*
 * Button whose selected look (text color, text style and background) is switched by setIsSelected,
 * using values its owner fills in beforehand.
 */
package com.belrovio.networktraffic.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SegmentButton extends AppCompatButton {

    public Drawable normalBackground;
    public Drawable selectedBackground;

    public int selectedTextStyle;
    public int normalTextStyle;

    public int normalTextColor;
    public int selectedTextColor;

    public boolean getIsSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        // Kept in its own field, apart from View's selected state; the style fields must already
        // be set, since this applies them directly.
        this.selected = selected;

        if (selected) {
            setTextColor(selectedTextColor);
            setTypeface(getTypeface(), selectedTextStyle);
            setBackground(selectedBackground);
        } else {
            setTextColor(normalTextColor);
            // Unselected text uses a null typeface, the default family, with normalTextStyle.
            setTypeface(null, normalTextStyle);
            setBackground(normalBackground);
        }
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public boolean selected;

    public SegmentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
