/*
 * Animator update listener that redraws a PatternLockView on each animation frame of one dot's
 * animation.
 */
package app.patternlock;

import android.animation.ValueAnimator;

import com.welvelix.common.ui.patternlockview.PatternLockView;

public final class PatternDotAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final PatternLockView view;
    public final PatternLockView.Dot dot;

    public PatternDotAnimator(PatternLockView view, PatternLockView.Dot dot) {
        this.view = view;
        this.dot = dot;
    }

    @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((Float) valueAnimator.getAnimatedValue()).getClass();
        dot.getClass();

        // Invalidating makes the view run onDraw again, so the current frame gets drawn.
        view.invalidate();
    }
}
