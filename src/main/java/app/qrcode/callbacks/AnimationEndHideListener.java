/*
 * Hides the progress bar of SimpleWebBrowserActivity when an animation this listener is attached
 * to ends, and ignores start and repeat events.
 */
package app.qrcode.callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

public final class AnimationEndHideListener implements Animation.AnimationListener {
    public final SimpleWebBrowserActivity activity;

    public AnimationEndHideListener(SimpleWebBrowserActivity a) {
        this.activity = a;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the bar also stops taking up layout space.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
