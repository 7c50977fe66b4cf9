package gaugeanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.belrovio.networkspeed.ui.view.GaugeView;

/**
 * The speed gauge's intro: once the scale has swept round, its labels fade in (alphaAnimator).
 */
public final class GaugeSweepListener extends AnimatorListenerAdapter {
    public final GaugeView gaugeView;
    public final ValueAnimator alphaAnimator;

    public GaugeSweepListener(GaugeView gaugeView, ValueAnimator alphaAnimator) {
        this.gaugeView = gaugeView;
        this.alphaAnimator = alphaAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        alphaAnimator.start();
    }
}
