package io.bidmachine.media3.exoplayer.video;

import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;
import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;

import app.browser.task.ManageTabRefresher;
import app.lifecycle2.MainThreadHandler;
import contract.ManageTabView;
import downloadmodel.TabInfo;
import news2.NewsListData;

/**
 * Holder of the program's own code, built as {@code new m_2(n, target, arg)}; run() switches on n:
 * 1: WebBrowserManageTabPresenter.showTab, on a background thread: the tab's close button removes
 *    that tab deferred (so the snackbar can undo it), then the view is told and the lists reload;
 * 2: posted by case 1: the manage-tab view shows the closed tab's snackbar, while it is attached;
 * 4: app.newsloader.FragmentNewsRunnable: news found in the cache go to the callback, marked as
 *    loaded from the cache.
 */
public final class m_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public m_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) this.target;
                TabInfo tab = (TabInfo) this.arg;
                presenter.manager.removeTab(tab.tabId, true);
                MainThreadHandler.post(new m_2(2, presenter, tab));
                MainThreadHandler.post(new ManageTabRefresher(presenter, 0));
                return;
            }
            case 2: {
                ManageTabView view = ((WebBrowserManageTabPresenter) this.target).view;
                if (view != null) {
                    view.addTab((TabInfo) this.arg);
                }
                return;
            }
            case 4:
                ((FragmentResponseCallback) this.target).onResponseSuccess((NewsListData) this.arg, true);
                return;
            default:
                return;
        }
    }
}
