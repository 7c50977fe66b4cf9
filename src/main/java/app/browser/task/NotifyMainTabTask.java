/*
 * Main-thread step posted by OpenTabTask. It passes the refreshed tab list, the new tab's id, the
 * flag and the caller's result Message to the presenter's NewsView.
 */
package app.browser.task;

import android.os.Message;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import app.download.view.NewsView;
import app.lifecycle2.Logger2;

import downloadmodel.TabInfo;

import java.util.ArrayList;
import java.util.List;

public final class NotifyMainTabTask implements Runnable{
    public final MainPresenter presenter;
    public final List results;
    public final TabInfo tab;
    public final boolean flag;
    public final Message resultMessage;

    public NotifyMainTabTask(MainPresenter presenter, ArrayList results, TabInfo tab, boolean needSwitchTab, Message resultMessage) {
        this.presenter = presenter;
        this.results = results;
        this.tab = tab;
        this.flag = needSwitchTab;
        this.resultMessage = resultMessage;
    }

    @Override
    public void run() {
        Logger2 log = MainPresenter.LOG;
        NewsView view = (NewsView) this.presenter.view;
        // If the presenter has no view by the time this runs, the results and the message are
        // dropped with no other action.
        if (view != null) {
            long tabId = tab.tabId;
            Message message = resultMessage;
            view.handleNewsMessage((ArrayList) results, tabId, flag, message);
        }
    }
}
