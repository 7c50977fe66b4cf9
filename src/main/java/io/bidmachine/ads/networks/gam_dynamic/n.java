package io.bidmachine.ads.networks.gam_dynamic;

import app.browser.task.TabPresenterTask;

import com.sollevik.feature.feedback.OBFeedbackActivity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * A holder of the program's own code under a lost name: the keyboard listener of the feedback
 * screen. Written from its one caller (OBFeedbackActivity, kind 10).
 */
public final class n implements KeyboardVisibilityEventListener {
    public final Object target;
    public final int kind;

    public n(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        switch (kind) {
            default: {
                // 10: once the window has resized for the keyboard, the feedback form scrolls.
                OBFeedbackActivity activity = (OBFeedbackActivity) target;
                activity.scrollView.post(new TabPresenterTask(1, activity, isOpen));
                break;
            }
        }
    }
}
