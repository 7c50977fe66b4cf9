/*
 * Click listener whose kind picks the target: kind 0 sends the security question answer from
 * VerifySecurityQuestionActivity to its presenter. Any other kind passes BrowserBottomBar button
 * clicks to the bar's listener as action codes.
 */
package app.security.ui;

import android.view.KeyEvent;
import android.view.View;

import com.sollevik.feature.browser.ui.view.BrowserBottomBar;
import com.belnorex.security.VerifySecurityQuestionActivity;

import app.security.model.SecurityQuestion;

public final class ToolbarClickListener implements View.OnClickListener {

    public final KeyEvent.Callback target;
    public final int kind;

    public ToolbarClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                VerifySecurityQuestionActivity activity = (VerifySecurityQuestionActivity) this.target;
                String securityQuestionAnswer = activity.answerEdit.getText().toString();
                // An existing saved question is reused, so only its answer is replaced; otherwise
                // a new SecurityQuestion carrying just the answer is sent.
                if (activity.savedQuestion == null) {
                    activity.savedQuestion = new SecurityQuestion();
                }
                activity.savedQuestion.answer = securityQuestionAnswer;
                activity.presenterDelegate.getPresenter().showLockedItem(activity.savedQuestion);
                break;
            default:
                BrowserBottomBar bottomBar = (BrowserBottomBar) this.target;
                BrowserBottomBar.BrowserBottomBarListener listener = bottomBar.listener;
                // Without a listener, every click is ignored, including clicks from an
                // unrecognised view.
                if (listener == null) {
                    break;
                }
                // Codes: backward 1, forward 2, home 3, tab count 4, file 5. The views are matched
                // by identity against the bar's own fields.
                if (view == bottomBar.forwardButton) {
                    listener.onBottomBarAction(2);
                } else if (view == bottomBar.backwardButton) {
                    listener.onBottomBarAction(1);
                } else if (view == bottomBar.homeButton) {
                    listener.onBottomBarAction(3);
                } else if (view == bottomBar.tabCountContainer) {
                    listener.onBottomBarAction(4);
                } else if (view == bottomBar.fileLayout) {
                    listener.onBottomBarAction(5);
                } else {
                    // Any other view using this listener throws, so it must be attached only to
                    // those five views.
                    throw new IllegalStateException("Unexpected button clicked!");
                }
        }

    }
}
