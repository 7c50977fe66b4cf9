/*
 * Runnable that carries out one of three jobs on target b, chosen by selector a. 0 passes the
 * target to a static method on InternalGAMAd, 1 reads browser history and hands the cursor to the
 * main thread, and any other value closes a folder view.
 */
package io.bidmachine.ads.networks.gam;

import com.applovin.impl.kd_2;
import com.sollevik.feature.browser.ui.presenter.PlayCallback;
import com.sollevik.feature.history.ui.presenter.WebBrowserHistoryPresenter;

import app.history.db.HistoryCursor;
import app.lifecycle2.MainThreadHandler;
import app.view.FolderView;

public final class s_2 implements Runnable {
    public final int a;
    public final Object b;

    public s_2(Object target, int id) {
        this.a = id;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                InternalGAMAd.d((InternalGAMAd) this.b);
                return;
            case 1:
                WebBrowserHistoryPresenter webBrowserHistoryPresenter = (WebBrowserHistoryPresenter) this.b;
                // Every row comes back newest visit first, queried on whatever thread runs this
                // task; the cursor and presenter are then posted to the main thread.
                HistoryCursor historyCursor = new HistoryCursor(
                        webBrowserHistoryPresenter.historyManager.dbHelper.getReadableDatabase()
                                .query("browser_history", new String[]{"_id", "url", "host", "title"}, null, null, null,
                                        null, "last_visit_time_utc DESC", null));
                MainThreadHandler.post(new kd_2(2, webBrowserHistoryPresenter, historyCursor));
                return;
            default:
                FolderView folderPanel = (FolderView) ((PlayCallback) this.b).presenter.view;
                // The presenter's view can be null, and then nothing is dismissed.
                if (folderPanel != null) {
                    folderPanel.dismissFolder();
                }
                return;
        }
    }
}
