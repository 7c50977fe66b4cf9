/*
 * Static wrapper that records the styleable attributes read for a CoordinatorLayout, with
 * coordinatorLayoutStyle as the default style attribute and 0 as the default style resource, for
 * view inspection (API 29).
 */
package ui.render;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import sg.bigo.ads.R;

public final class CoordinatorLayoutApi {

    public static void saveAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] attrs,
            AttributeSet attributeSet, TypedArray a) {
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, a,
                R.attr.coordinatorLayoutStyle, 0);
    }
}
