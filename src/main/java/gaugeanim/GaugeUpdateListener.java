package gaugeanim;

import android.animation.ValueAnimator;

import com.belrovio.networkspeed.ui.view.GaugeView;

/**
 * The speed gauge's intro: the scale is drawn up to the animated sweep (a Float, 0 to 270
 * degrees).
 */
public final class GaugeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GaugeView gaugeView;

    public GaugeUpdateListener(GaugeView gaugeView) {
        this.gaugeView = gaugeView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        gaugeView.gaugeValue = (Float) animation.getAnimatedValue();
        gaugeView.postInvalidate();
    }
}
