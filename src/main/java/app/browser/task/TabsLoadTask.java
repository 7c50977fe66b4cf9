/*
 * Prepares the tab list when the main page loads. It applies any restore request, makes sure at
 * least one tab exists for the current incognito mode, and then posts the result to the main
 * thread. An empty list gets a blank tab and a MainDataRefresher; a non-empty list goes to a
 * DeferredCallRunner together with the view.
 */
package app.browser.task;

import android.content.Context;
import android.text.TextUtils;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.logging.DebugLog;
import downloadmodel.TaskOptions;
import app.prefs.BrowserPrefs;
import app.download2.TabController;
import app.view.MainView;

import java.util.ArrayList;

/**
 * Loads main page tab state and falls back to a default tab if empty.
 */
public final class TabsLoadTask implements Runnable {
    public final MainPresenter presenter;
    public final Context context;
    public final TaskOptions restoreInfo;
    public final MainView view;

    public TabsLoadTask(MainPresenter p, Context context, TaskOptions restoreInfo, MainView v) {
        this.presenter = p;
        this.context = context;
        this.restoreInfo = restoreInfo;
        this.view = v;
    }

    public final void run() {
        MainPresenter presenter = this.presenter;
        TabController loader = presenter.loader;

        Context context = this.context;
        // Incognito mode comes from the singleton for the context passed to the constructor, not
        // from the view's context.
        TabController instance = TabController.getInstance(context);
        boolean isIncognito = BrowserPrefs.isCurrentTabInIncognito(instance.context);
        Logger2 mLogger2 = MainPresenter.LOG;
        DebugLog.print("loadTabs, isIncognito : ", isIncognito, mLogger2);

        TaskOptions taskOptions = restoreInfo;
        // With autoStart, a new tab is created for the url. Otherwise a non-empty url replaces the
        // url of the current tab, and an empty or null url changes nothing.
        if (taskOptions != null) {
            boolean autoStart = taskOptions.autoStart;
            if (autoStart) {
                mLogger2.info("load new tab");
                presenter.loader.createTab(taskOptions.url, 0L, isIncognito, false, taskOptions.retryCount);
            } else {
                String url = taskOptions.url;
                if (!TextUtils.isEmpty(url)) {
                    String url2 = taskOptions.url;
                    Context c = loader.context;
                    long tabId = BrowserPrefs.getCurrentTabId(c);
                    loader.updateTabUrl(tabId, url2);
                }
            }
        }

        ArrayList list = isIncognito ? loader.getTabs(true) : loader.getTabs(false);
        // The blank tab gets a null url, tab id 0 and count 1. The list is not read again, so
        // MainDataRefresher receives only the presenter and the mode.
        if (list.isEmpty()) {
            presenter.loader.createTab(null, 0L, isIncognito, false, 1);
            MainThreadHandler.post(new MainDataRefresher(presenter, isIncognito));
            return;
        }
        ArrayList selected = list;
        MainThreadHandler.post(new DeferredCallRunner(presenter, this.view, selected, isIncognito));
    }
}
