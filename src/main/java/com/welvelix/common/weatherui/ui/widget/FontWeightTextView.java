package com.welvelix.common.weatherui.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import util.MatrixSource;

import typeface.FontWeightHelper;
import typeface.FontWeightResolver;

import app.theme.styles.StyleAttrIds;

/**
 * Applies the font weight from the style attribute as a typeface weight and keeps the current
 * italic state. A value of -1 means the attribute was not set.
 */
public class FontWeightTextView extends AppCompatTextView {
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
        // The guard reads the field, not the parameter, so the field must be assigned before this
        // call. When the attribute is absent, the typeface is left untouched.
        if (this.fontWeight == -1) return;

        this.fontWeight = fontWeight;

        Context context = getContext();
        Typeface oldTypeface = getTypeface();
        boolean isItalic = getTypeface().isItalic();
        FontWeightResolver resolver = FontWeightHelper.INSTANCE;

        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // The weight is checked against the range 1 to 1000.
        MatrixSource.checkArgumentInRange(fontWeight, 1, 1000, "weight");
        Typeface baseTypeface = oldTypeface == null ? Typeface.DEFAULT : oldTypeface;
        Typeface newTypeface = resolver.resolveTypeface(context, baseTypeface, fontWeight, isItalic);

        setTypeface(newTypeface);
    }

    public int getFontWeight() {
        return fontWeight;
    }
}
