/*
 * Dispatches one of three actions by kind against a single target. Kind 0 shows a
 * SetSecurityPresenter view's empty state, and kind 1 shows a WebBrowserTabPresenter view's
 * dialog. Any other kind tells a WebBrowserEditUrlActivity's presenter to show its empty state.
 * SaveSecurityQuestionTask posts kind 0 after storing a question.
 */
package app.dispatch;

import contract.UrlEditContract;
import app.view.BrowserView;

import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.belnorex.presenters.SetSecurityPresenter;

import app.lifecycle2.Logger2;
import views.contract.MediaView2;

import java.util.ArrayList;

public final class BrowserEditActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Fixes the kind at 1, the dialog branch.
     */
    public BrowserEditActionRunnable(WebBrowserTabPresenter target, ArrayList list) {
        kind = 1;
        this.target = target;
    }

    public BrowserEditActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        int k = this.kind;
        Object t = this.target;

        switch (k) {
            case 0: {
                SetSecurityPresenter p = (SetSecurityPresenter) t;
                MediaView2 v = p.view;
                // A presenter without a view skips the update.
                if (v != null) {
                    v.showMediaEmpty();
                }
                break;
            }
            case 1: {
                WebBrowserTabPresenter p = (WebBrowserTabPresenter) t;
                Logger2 log = WebBrowserTabPresenter.LOG;
                BrowserView v = (BrowserView) p.view;
                if (v != null) {
                    v.showDialog();
                }
                break;
            }
            default: {
                // The activity's presenter delegate must return a UrlEditContract, or the cast
                // fails when this runs.
                PresentableBaseActivity activity = (WebBrowserEditUrlActivity) t;
                int defaultValue = WebBrowserEditUrlActivity.defaultValue;
                ((UrlEditContract) activity.presenterDelegate.getPresenter()).showEmpty();
                break;
            }
        }
    }
}
