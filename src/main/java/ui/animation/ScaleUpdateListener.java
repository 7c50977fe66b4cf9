package ui.animation;

import android.animation.ValueAnimator;

import com.belrovio.mireria.ui.activity.CleanJunkActivity;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final CleanJunkActivity activity;


    public ScaleUpdateListener(final CleanJunkActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onAnimationUpdate(final ValueAnimator animation)
    {
        // One Float drives both axes so okIcon keeps its proportions; a non-Float value throws.
        final float value = (float)animation.getAnimatedValue();
        activity.okIcon.setScaleX(value);
        activity.okIcon.setScaleY(value);
    }

}   // end class
