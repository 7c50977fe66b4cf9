package com.welvelix.common.ui.fastscroller;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

/**
 * The fade-out of a fast scroller's bar: pending is set while the bar is shown and a hide is due,
 * view is the list the bar sits on (its layout direction and width tell which way the bar slides
 * out), and interpolator paces the slide.
 */
public final class FadeState {
    public static final Interpolator interpolator = new FastOutLinearInInterpolator();
    public boolean pending;
    public View view;
}
