package com.welvelix.common.ui.fastscroller;

import android.view.View;

/**
 * A fast scroller's bar as its delayed hide reads it: the two views that fade out together (the
 * track and the thumb), the fade that hides them, and cancelled, set when the hide no longer
 * applies (the bar is being dragged), so the hide does nothing.
 */
public final class ScrollState {
    public boolean cancelled;
    public View firstView;
    public View secondView;
    public FadeState fade;
}
