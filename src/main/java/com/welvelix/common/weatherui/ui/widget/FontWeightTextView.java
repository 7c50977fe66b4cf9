/*
 * Text view that applies a numeric font weight read from XML, building the new typeface from the
 * current one so that italic style is kept.
 */
package com.welvelix.common.weatherui.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.graphics.TypefaceCompat;

import app.theme.styles.StyleAttrIds;

public class FontWeightTextView extends AppCompatTextView {
    /**
     * Stays -1 when the attribute is absent, and setFontWeight then leaves the typeface unchanged.
     */
    public int fontWeight = -1;

    public FontWeightTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                StyleAttrIds.badgeAttrs,
                0,
                0
        );

        fontWeight = a.getInt(0, -1);

        a.recycle();

        setFontWeight(fontWeight);
    }

    private void setFontWeight(int fontWeight) {
        // The check reads the field, which the constructor has already set to the same value, so
        // when the attribute is absent this returns before any typeface is built.
        if (this.fontWeight == -1) return;

        this.fontWeight = fontWeight;

        Context context = getContext();
        Typeface oldTypeface = getTypeface();
        boolean isItalic = oldTypeface != null && oldTypeface.isItalic();
        // TypefaceCompat checks the context and that the weight is in 1..1000, and starts from
        // Typeface.DEFAULT when there is no typeface yet.
        Typeface newTypeface = TypefaceCompat.create(context, oldTypeface, fontWeight, isItalic);

        setTypeface(newTypeface);
    }

    public int getFontWeight() {
        return fontWeight;
    }
}
