/*
 * Runs one of three boolean updates chosen by kind and is meant to be posted so that a flag
 * computed elsewhere reaches the UI side. Kind 0 sets page flags on a downloading list view, kind
 * 1 enables or disables a browser tab's view, and any other kind updates a scan result's favorite
 * state. target must have the type its kind expects, or run throws ClassCastException.
 */
package app.browser.task;

import app.view.BrowserView;
import app.download.view.PageListView;
import app.lifecycle2.Logger2;

import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

public final class BooleanCallbackTask implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object target;

    public BooleanCallbackTask(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        boolean z = this.flag;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                Logger2 logger2 = DownloadingListPresenter.LOG;
                ((PageListView) ((DownloadingListPresenter) obj).view).setPageFlags(true, z);
                return;
            case 1:
                Logger2 logger22 = WebBrowserTabPresenter.LOG;
                BrowserView bookmarkListView = (BrowserView) ((WebBrowserTabPresenter) obj).view;
                // When the presenter has no view, the update is skipped.
                if (bookmarkListView != null) {
                    bookmarkListView.setEnabled(z);
                }
                return;
            default:
                Logger2 logger23 = ScanResultActivity.LOG;
                ((ScanResultActivity) obj).updateFavoriteState(z);
                return;
        }
    }
}
