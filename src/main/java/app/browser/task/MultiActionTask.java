/*
 * Runnable that picks one of four actions by kind. Kind 0 dismisses the removed state on the view
 * of the presenter behind a PhotoViewCallback, kind 1 passes the target to kf_2.a, kind 2
 * refreshes a HistoryFragment's edit menu, and any other kind disconnects an HttpURLConnection.
 * The target must match the type its kind expects, or the cast throws.
 */
package app.browser.task;

import app.history.HistoryFragment;
import app.lifecycle2.Logger2;
import app.view.DownloadView2;
import com.inmobi.media.kf_2;
import com.inmobi.media.lf_2;
import com.sollevik.feature.browser.ui.presenter.PhotoViewCallback;

import java.net.HttpURLConnection;

public final class MultiActionTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The arguments come target first, then kind.
     */
    public MultiActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object object = this.target;
        switch (kind) {
            // Covers every kind other than 0, 1 and 2; a null connection is ignored.
            default: {
                HttpURLConnection httpURLConnection = (HttpURLConnection)object;
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                    break;
                }
                break;
            }
            case 2: {
                HistoryFragment historyFragment = (HistoryFragment)object;
                Logger2 logger2 = HistoryFragment.log;
                historyFragment.refreshEditMenu();
                break;
            }
            case 1: {
                kf_2.a((lf_2)object);
                break;
            }
            case 0: {
                // The view is reached through the callback's presenter; if it is detached, the run
                // ends without doing anything.
                DownloadView2 downloadView = (DownloadView2)((PhotoViewCallback)object).presenter.view;
                if (downloadView == null) {
                    return;
                }
                downloadView.dismissRemoved();
                break;
            }
        }
    }
}
