/*
 * Creates a tab through the presenter's tab controller, then posts a PresenterDispatchTask so the
 * view starts loading once the new tab exists.
 */
package app.browser.task;

import app.lifecycle2.MainThreadHandler;
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;

public final class TabStateTask implements Runnable {
    public final WebBrowserManageTabPresenter presenter;
    public final boolean flag;

    public TabStateTask(WebBrowserManageTabPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override
    public final void run() {
        WebBrowserManageTabPresenter manageTabPresenter = this.presenter;
        // flag is the only argument the caller chooses; the others are fixed at null, 0L, false
        // and 0.
        long tabId = manageTabPresenter.manager.createTab(null, 0L, flag, false, 0).tabId;
        MainThreadHandler.post(new PresenterDispatchTask(manageTabPresenter, tabId));
    }
}
