/*
 * Drives the start and end of the new-tab animation. At the start the view is marked running and
 * made fully visible. At the end it is either hidden at once or given a 500 ms fade that hides it
 * afterwards.
 */
package app.browser.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.sollevik.feature.browser.ui.view.NewTabAnimationView;

import app.callback2.AnimationEndCallback;

public final class NewTabShowAnimatorListener extends AnimatorListenerAdapter {
    public final NewTabAnimationView view;

    public NewTabShowAnimatorListener(NewTabAnimationView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        NewTabAnimationView view = this.view;
        // Fade out before hiding when the view is closing.
        if (view.isClosing) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f);
            fadeOut.setDuration(500L);
            fadeOut.addListener(new NewTabHideAnimatorListener(view));
            fadeOut.start();
        } else {
            view.isRunning = false;
            view.setVisibility(View.GONE);
        }

        // The end callback runs as soon as the show animation ends, before any fade has finished,
        // so the view may still be on screen and running at that point.
        AnimationEndCallback callback = view.animationListener;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        NewTabAnimationView view = this.view;
        view.isRunning = true;
        // Alpha is reset to 1 because an earlier fade leaves it at 0.
        view.setAlpha(1.0f);
        view.setVisibility(View.VISIBLE);
    }
}
