/*
 * Picks one of two branches by kind. Kind 0 reads flag as night mode, creates a blank tab with a
 * null URL, and posts a DialogRunnable with the new tab's id to the main thread. Any other kind
 * reads flag as keyboard visibility and scrolls the feedback activity toward its bounds view.
 */
package app.browser.task;

import android.view.View;

import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;
import com.sollevik.feature.feedback.OBFeedbackActivity;

import app.compat.DialogRunnable;
import app.log2.MainThreadRunner;

import one.browser.video.downloader.web.navigation.R;

public final class TabPresenterTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public TabPresenterTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) target;
                boolean isNightMode = flag;
                long tabId = presenter.manager.createTab(null, 0L, isNightMode, false, 0).tabId;
                MainThreadRunner.post(new DialogRunnable(presenter, tabId));
                break;
            }
            default: {
                OBFeedbackActivity activity = (OBFeedbackActivity) target;
                boolean keyboardShown = flag;
                // Scrolls only when the text field has focus and the keyboard is shown. getY is
                // truncated to an int, so a bounds view at y 840.7 scrolls to 840.
                if (activity.contentEditText.isFocused() && keyboardShown) {
                    View boundsView = activity.findViewById(R.id.bounds_view);
                    int targetY = (int) boundsView.getY();
                    activity.scrollView.smoothScrollTo(0, targetY);
                }
                break;
            }
        }
    }
}
