package app.titlebar;

import android.view.View;
import android.view.animation.Animation;

import com.welvelix.common.ui.view.TitleBar;

public final class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final TitleBar titleBar;
    public final Runnable endAction;

    public HideOnAnimationEndListener(TitleBar titleBar) {
        this.titleBar = titleBar;
        this.endAction = null;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Hides the title bar only after the animation finishes, so it stays visible
     * while animating. Then endAction runs, if set.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        this.titleBar.setVisibility(View.GONE);
        Runnable local = this.endAction;
        if (local != null) {
            local.run();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
