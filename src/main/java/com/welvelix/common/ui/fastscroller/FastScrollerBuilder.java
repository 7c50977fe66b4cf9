package com.welvelix.common.ui.fastscroller;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The FastScroller under the name some callers use: they set its fields, then build() attaches
 * it. The options below are the same settings under the names those callers use.
 */
public class FastScrollerBuilder extends FastScroller {
    /** The thumb's callback, as listener. */
    public Callback callback;
    /** The thumb's art, as thumbDrawable. */
    public Drawable handleDrawable;
    /** Keeps the thumb shown: turns auto-hide off. */
    public boolean showHandle;
    /** This scroller draws no popup bubble beside the thumb; callers only ever turn it off. */
    public boolean showBubble;
    public boolean popupEnabled;

    public FastScrollerBuilder(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    public FastScroller build() {
        if (callback != null) {
            listener = callback;
        }
        if (handleDrawable != null) {
            thumbDrawable = handleDrawable;
        }
        if (showHandle) {
            autoHide = false;
        }
        attach();
        return this;
    }
}
