package com.welvelix.common.ui.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mask shown behind an expanded FloatingActionsMenu; the menu hands it a callback
 * (FloatingActionsMenu.setFloatingActionsMenuMask).
 */
public class FloatingActionsMenuMask extends View {
    public FloatingActionsMenuMaskCallback callback;

    public FloatingActionsMenuMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFABMenuMaskCallback(FloatingActionsMenuMaskCallback callback) {
        this.callback = callback;
    }

    /** What the mask tells its menu. */
    public interface FloatingActionsMenuMaskCallback {
    }
}
