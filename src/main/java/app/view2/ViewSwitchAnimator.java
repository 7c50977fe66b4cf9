/*
 * Fades two views back in to full opacity and zero horizontal offset over 150 ms, using
 * EnterInterpolator. The shown flag guards the animation so that repeated calls do not restart it.
 */
package app.view2;

import android.view.View;

import androidx.annotation.NonNull;

import anim.EnterInterpolator;
import anim.ExitInterpolator;

public final class ViewSwitchAnimator {
    @NonNull
    public final View container;
    public boolean hidden;
    /**
     * Starts true, so showViews does nothing until shown has been set to false.
     */
    public boolean shown = true;
    public static final EnterInterpolator INTERPOLATOR = new EnterInterpolator();
    public static final ExitInterpolator DECELERATE  = new ExitInterpolator();

    public ViewSwitchAnimator(@NonNull View container){
        this.container = container;
    }


    public final void showViews(@NonNull View target, @NonNull View secondary) {
        if (!shown)
        {
            // The flag is set before the animations start, so calls made while the views are still
            // fading in return at once.
            shown = true;
            target.animate()
                    .alpha(1.0f)
                    .translationX(0.0f)
                    .setDuration(150L)
                    .setInterpolator(INTERPOLATOR)
                    .start();

            secondary.animate()
                    .alpha(1.0f)
                    .translationX(0.0f)
                    .setDuration(150L)
                    .setInterpolator(INTERPOLATOR)
                    .start();
        }
    }
}
