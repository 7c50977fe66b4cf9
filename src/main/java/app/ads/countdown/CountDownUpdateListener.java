/*
 * Maps each animated millisecond value onto the countdown view as a whole-second number and a
 * percentage of the total.
 */
package app.ads.countdown;

import android.animation.ValueAnimator;

import com.welvelix.common.ui.view.CountDownView;

public final class CountDownUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int totalDuration;
    public final CountDownView countDownView;

    public CountDownUpdateListener(CountDownView countDownView, int totalDuration)
    {
        this.countDownView = countDownView;
        this.totalDuration = totalDuration;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        int animatedValue = (Integer) animation.getAnimatedValue();
        // Example with a 3000 ms total: value 2500 shows 3 and progress 83 (100 * 2500 / 3000 in
        // integer math, multiplied first so it is not truncated to zero); value 0 shows 1 and 0.
        this.countDownView.setCountDownNumber((animatedValue / 1000) + 1);
        this.countDownView.setProgress(100 * animatedValue / this.totalDuration);
    }
}
