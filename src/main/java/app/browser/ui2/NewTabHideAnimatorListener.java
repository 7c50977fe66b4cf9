/*
 * Finishes the new-tab fade-out: when the alpha animation ends, the view is marked not running and
 * removed from layout with GONE.
 */
package app.browser.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.sollevik.feature.browser.ui.view.NewTabAnimationView;

public final class NewTabHideAnimatorListener extends AnimatorListenerAdapter {
    public final NewTabAnimationView view;

    public NewTabHideAnimatorListener(NewTabAnimationView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        NewTabAnimationView view = this.view;
        view.isRunning = false;
        view.setVisibility(View.GONE);
    }
}
