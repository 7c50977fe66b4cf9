package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A sheet view whose content a subclass makes: the view that createContentView returns is added
 * when the sheet is built, so its parts are there as soon as the layout is inflated.
 */
public abstract class BottomSheet extends FrameLayout {

    public BottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(createContentView());
    }

    public abstract View createContentView();
}
