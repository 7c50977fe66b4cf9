/*
 * Animator listener that routes each animated value to a target chosen by kind: the title text of
 * a CleanJunkActivity, either of two DefaultTimeBar classes, a ViewfinderView, or a
 * FloatValueReceiver for any other kind. Each branch casts target to its own type, so a mismatched
 * target and kind throws ClassCastException.
 */
package ui.animation;

import android.animation.ValueAnimator;

import androidx.media3.ui.DefaultTimeBar;

import com.belrovio.mireria.ui.activity.CleanJunkActivity;
import com.welvelix.yzq.zxinglibrary.view.ViewfinderView;

import java.util.Locale;

import receiver.FloatValueReceiver;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final Object target;
    public final int kind;


    public ViewUpdateListener(final Object target, final int kind)
    {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void onAnimationUpdate(final ValueAnimator animation)
    {
        switch(kind)
        {
            case 0:
                final var titleText = ((CleanJunkActivity)target).titleText;
                final float value = (float)animation.getAnimatedValue();
                // The US locale keeps a dot as the decimal separator, so 1.5 shows as "1.50".
                titleText.setText(String.format(Locale.US, "%.2f", value));
                break;

            case 1:
                final DefaultTimeBar timeBar = (DefaultTimeBar)target;
                timeBar.F = (float)animation.getAnimatedValue();
                timeBar.invalidate(timeBar.a);
                break;

            case 2:
                final ViewfinderView v = (ViewfinderView)target;
                // This kind needs an integer animator, because the value is read as an Integer,
                // not a Float.
                v.animatedValue = (Integer)animation.getAnimatedValue();
                v.invalidate();
                break;

            case 3:
                // Same handling as kind 1, but for the DefaultTimeBar class from another package.
                final com.google.android.exoplayer2.ui.DefaultTimeBar legacyTimeBar =
                        (com.google.android.exoplayer2.ui.DefaultTimeBar)target;
                legacyTimeBar.F = (float)animation.getAnimatedValue();
                legacyTimeBar.invalidate(legacyTimeBar.a);
                break;

            default:
                final FloatValueReceiver valueReceiver = (FloatValueReceiver)target;
                valueReceiver.receiveValue((float)animation.getAnimatedValue());
                break;
        }
    }

}   // end class
