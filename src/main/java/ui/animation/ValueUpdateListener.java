/*
 * Animator listener that pushes each animated float into one of three targets, chosen by kind at
 * construction: the title text of a CleanJunkActivity, an OverlayLayoutHelper, or a GaugeView.
 */
package ui.animation;

import android.animation.ValueAnimator;

import com.belrovio.mireria.ui.activity.CleanJunkActivity;
import com.belrovio.networkspeed.ui.view.GaugeView;

import java.util.Locale;

import overlay.OverlayLayoutHelper;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final Object target;
    public final int kind;


    public ValueUpdateListener(final Object target, final int kind)
    {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void onAnimationUpdate(final ValueAnimator animation)
    {
        // The target must match kind or the cast throws ClassCastException, and the animated value
        // must be a Float.
        switch(kind)
        {
            case 0:
                final var titleText = ((CleanJunkActivity)target).titleText;
                final float value = (float)animation.getAnimatedValue();
                titleText.setText(String.format(Locale.US, "%.2f", value));
                break;

            case 1:
                final var helper = (OverlayLayoutHelper)target;
                helper.setAnimatedValue((float)animation.getAnimatedValue());
                break;

            // Every kind other than 0 or 1 lands here; postInvalidate queues a redraw and can be
            // called from any thread.
            default:
                final var gauge = (GaugeView)target;
                gauge.gaugeValue = (float)animation.getAnimatedValue();
                gauge.postInvalidate();
                break;
        }
    }

}   // end class
