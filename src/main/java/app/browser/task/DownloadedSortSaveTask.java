/*
 * Saves the chosen sort type in BrowserPrefs under the key "sort_type" and then refreshes the
 * view. It runs on the main thread, where DownloadedSortPostTask posts it.
 */
package app.browser.task;

import android.content.Context;

import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import app.lifecycle2.Logger2;
import app.prefs.BrowserPrefs;
import app.view.DownloadGroupView;

public final class DownloadedSortSaveTask implements Runnable {

    public final DownloadedListPresenter presenter;
    public final DownloadGroupView view;
    public final int sortType;

    public DownloadedSortSaveTask(DownloadedListPresenter presenter, DownloadGroupView v, int sortType) {
        this.presenter = presenter;
        this.view = v;
        this.sortType = sortType;
    }

    @Override
    public void run() {
        Logger2 mLogger2 = DownloadedListPresenter.logger;
        // The guard tests the presenter's current view, while the preference write and the refresh
        // use the view captured at construction.
        if ((DownloadGroupView) presenter.view == null) return;
        DownloadGroupView view = this.view;
        Context context = view.getContext();
        BrowserPrefs.prefs.setInt(context, sortType, "sort_type");
        view.showEmptyGroup();
    }
}
