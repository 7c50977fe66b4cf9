/*
 * A Runnable whose job is picked by type. Type 0 refreshes the file manager after permission is
 * granted, records the positive permission result and clears selection. Type 1 hides the video tip
 * on a browser tab's floating button. Any other type reports a missing news category to a news
 * callback as a network error. This is the type a browser holder keeps in configHolder and runs
 * once storage access is confirmed.
 */
package app.callback;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;

import app.analytics.EventTracker;
import app.download.ui.WebBrowserTabFragment;
import app.lifecycle2.Logger2;
import error.NewsNetworkError;
import app.ui.CleanAdapter;
import android.view.View;

public final class DelayedRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DelayedRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        final Object obj = this.target;
        switch (i) {
            case 0:
                final FileManagerActivity fileManagerActivity = (FileManagerActivity) obj;
                Logger2 logger = FileManagerActivity.LOG;
                // The whole step is skipped if the activity is already finishing, so no adapter
                // update or event fires on a closing screen.
                if (!fileManagerActivity.isFinishing()) {
                    CleanAdapter cleanAdapter = fileManagerActivity.fileAdapter;
                    if (cleanAdapter != null) {
                        // The adapter takes the activity's guide flag, and item 1 is rebound so
                        // that row reflects it; a null adapter skips this step.
                        cleanAdapter.showGuide = fileManagerActivity.isGuideMode;
                        cleanAdapter.notifyItemChanged(1);
                    }
                    EventTracker.getInstance().trackEvent("enter_files_tab", null);
                    // The event is logged with source "usage tracking" and result "yes"; the
                    // denied path in TaskRunnable logs "no" for the same event.
                    EventTracker.getInstance().trackEvent("request_permission", com.ralnevan.insight.e.a.c_2.a("source", "usage tracking", "result", "yes"));
                    // Selection is cleared through the presenter after the permission flow
                    // completes.
                    fileManagerActivity.presenterDelegate.getPresenter().setAllSelected(false);
                }
                break;
            case 1:
                MovableFloatingActionButtonLayout movableFabLayout = ((WebBrowserTabFragment) obj).movableFabLayout;
                // A null layout leaves nothing to hide, and the run ends quietly.
                if (movableFabLayout != null) {
                    movableFabLayout.videoTipsTv.setVisibility(View.GONE);
                    break;
                }
                break;
            default:
                ((NewsListResponseCallback) obj).onCategoryError(new NewsNetworkError("News category json is null."));
                break;
        }
    }
}
