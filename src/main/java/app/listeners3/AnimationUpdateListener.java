/*
 * Shares one animator update listener between two screens, chosen by kind. Kind 0 reads an Integer
 * colour and paints it on CleanJunkActivity's status bar and on both ends of its background
 * gradient. Any other kind reads a Float speed and moves a GaugeView's pointer to it. It also
 * updates the gauge's speed and unit text and requests a redraw.
 */
package app.listeners3;

import android.animation.ValueAnimator;
import android.view.KeyEvent;

import com.belrovio.mireria.ui.activity.CleanJunkActivity;
import com.belrovio.networkspeed.ui.view.GaugeView;

import app.lifecycle2.Logger2;

import speedmodel.SpeedValue;

import speedutil.ClientFactory;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public AnimationUpdateListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                CleanJunkActivity cleanJunkActivity = (CleanJunkActivity) target;
                Logger2 logger = CleanJunkActivity.LOG;
                // The animator must emit Integer values, as from ofArgb or ofInt. Otherwise this
                // unboxing cast fails.
                int intValue = (Integer) valueAnimator.getAnimatedValue();
                cleanJunkActivity.getWindow().setStatusBarColor(intValue);
                // Passing the same colour twice gives the background a flat colour instead of a
                // gradient.
                cleanJunkActivity.bgView.setColors(intValue, intValue);
                break;
            default:
                GaugeView gaugeView = (GaugeView) target;
                gaugeView.getClass();
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The angle from speedToAngle is shifted down by 135. For example, a speedToAngle
                // result of 180 stores a pointerAngle of 45.
                gaugeView.pointerAngle = gaugeView.speedToAngle(floatValue) - 135.0f;
                gaugeView.currentSpeed = floatValue;
                // The animated value is in Mbps, converted to bits per second for formatting.
                SpeedValue sizeText = ClientFactory.splitSpeed((long) (1048576 * floatValue));
                gaugeView.speedValueText = sizeText.value;
                gaugeView.speedUnitText = sizeText.unit;
                // postInvalidate only schedules a redraw, and it may be called from a non-UI
                // thread.
                gaugeView.postInvalidate();
                break;
        }
    }
}
