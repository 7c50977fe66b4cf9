/*
 * Animator update listener for a dot's animation between a start and an end point; on each frame
 * it reads the animated value and asks the PatternLockView to redraw.
 */
package app.patternlock;

import android.animation.ValueAnimator;

import com.welvelix.common.ui.patternlockview.PatternLockView;

public final class PatternDotPathAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final PatternLockView view;
    public final PatternLockView.Dot dot;

    public PatternDotPathAnimator(
            PatternLockView view, PatternLockView.Dot dot, float startX, float startY, float endX, float endY) {

        this.view = view;
        this.dot = dot;
    }

    @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Unboxing the value means the animator must animate floats; any other value type throws
        // ClassCastException.
        float animatedValue = (Float) valueAnimator.getAnimatedValue();
        dot.getClass();

        view.invalidate();
    }
}
