/*
 * Copies each animation frame's value into the new-tab view's progress and invalidates the view,
 * so it redraws at that progress.
 */
package app.browser.ui2;

import android.animation.ValueAnimator;

import com.sollevik.feature.browser.ui.view.NewTabAnimationView;

public final class NewTabAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NewTabAnimationView view;

    public NewTabAlphaUpdateListener(NewTabAnimationView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int color = NewTabAnimationView.TAB_TEXT_COLOR;
        NewTabAnimationView view = this.view;
        // The cast needs an animator that produces Float values, such as one from
        // ValueAnimator.ofFloat; any other value type throws.
        Float progress = (Float) animation.getAnimatedValue();
        view.progress = progress;
        view.invalidate();
    }
}
