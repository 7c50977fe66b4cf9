package io.bidmachine.media3.ui;

import android.animation.ValueAnimator;

import com.belrovio.networkspeed.ui.view.GaugeView;

/**
 * Holder of the program's own code, built as {@code new ScaleFadeInListener(target, n)}: it switches on n.
 * Case 1: the speed gauge's intro fades its scale labels in (an Integer alpha, 0 to 255).
 */
public final class ScaleFadeInListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ScaleFadeInListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            default:
                GaugeView gaugeView = (GaugeView) target;
                gaugeView.labelAlpha = (Integer) animation.getAnimatedValue();
                gaugeView.postInvalidate();
                return;
        }
    }
}
