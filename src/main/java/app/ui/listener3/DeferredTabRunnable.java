/*
 * One Runnable type carries a target object and an int, and mode picks the job: scroll the tab
 * grid to a tab, start a drag-select in one of two file lists, clear tabs and notify the
 * presenter, or hand both values to a static call in an external SDK class. The target's required
 * type depends on mode, and a mismatch fails with ClassCastException at the cast.
 */
package app.ui.listener3;

import android.view.View;

import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.DownloadedListFragment;
import app.download.ui.LocalFileItemListener;
import app.browser.task.PresenterActionTask;
import app.dispatch4.DispatchRunnable2;
import app.log2.MainThreadRunner;
import app.dragselect.DragSelectTouchListener;

import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;

public final class DeferredTabRunnable implements Runnable {
    /**
     * Values 0 to 3 select the branches below; any other value falls to default.
     */
    public final int mode;
    public final Object target;
    /**
     * A list or tab position in modes 0 to 2, but in mode 3 a clearing choice where 2 picks one
     * flag set and any other value the other.
     */
    public final int position;

    public DeferredTabRunnable(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Object obj = target;
                WebBrowserManageTabActivity webBrowserManageTabActivity = (WebBrowserManageTabActivity) obj;
                int i = position;
                View view;
                int height;
                webBrowserManageTabActivity.tabsRecyclerView.setVisibility(View.VISIBLE);
                // The first laid-out child's height stands in for the height of every tab cell.
                view = webBrowserManageTabActivity.tabsRecyclerView.getChildAt(0);
                if (view != null) {
                    // Center the selected tab vertically
                    height = (webBrowserManageTabActivity.tabsRecyclerView.getHeight() - view.getHeight()) / 2;
                    // Example: a 1200 px list and a 300 px cell give (1200 - 300) / 2 = 450, so
                    // the cell's top lands 450 px down.
                    webBrowserManageTabActivity.gridLayoutManager.scrollToPositionWithOffset(i, height);
                } else {
                    // With no child laid out there is no cell height to center by, so it only
                    // scrolls the tab into view.
                    webBrowserManageTabActivity.tabsRecyclerView.scrollToPosition(i);
                }
                return;
            // Modes 1 and 2 start a drag-select at the item (local videos, downloaded list). This
            // happens only while the fragment is attached and its touch listener is set.
            case 1:
                boolean isDetached;
                obj = target;
                AllLocalVideoListTabFragment allLocalVideoListFragment = ((LocalFileItemListener) obj).fragment;
                isDetached = allLocalVideoListFragment.isDetached();
                if (!isDetached) {
                    DragSelectTouchListener dragListener = allLocalVideoListFragment.swipeTouchListener;
                    if (dragListener != null) {
                        // The item position is converted with toAdapterPosition before the drag
                        // starts, since the drag listener works in adapter positions.
                        dragListener.startDrag(allLocalVideoListFragment.adapter.toAdapterPosition(position), false);
                    }
                }
                return;
            case 2:
                obj = target;
                DownloadedListFragment downloadedListFragment = ((DownloadedListFragment.AdapterListener) obj).fragment;
                isDetached = downloadedListFragment.isDetached();
                if (!isDetached) {
                    DragSelectTouchListener touchHelper = downloadedListFragment.touchHelper;
                    if (touchHelper != null) {
                        touchHelper.startDrag(downloadedListFragment.adapter.toAdapterPosition(position), false);
                    }
                }
                return;
            case 3:
                int closedCount;
                obj = target;
                WebBrowserManageTabPresenter webBrowserManageTabPresenter = (WebBrowserManageTabPresenter) obj;
                i = position;
                // Choice 2 calls clearTabs(true, false, true); any other value calls
                // clearTabs(true, true, false). The returned count goes to the presenter.
                if (i == 2) {
                    closedCount = webBrowserManageTabPresenter.manager.clearTabs(true, false, true);
                } else {
                    closedCount = webBrowserManageTabPresenter.manager.clearTabs(true, true, false);
                }
                // Both follow-ups go through MainThreadRunner in this order: first
                // PresenterActionTask with the count (mode 0), then DispatchRunnable2 mode 18.
                MainThreadRunner.post(new PresenterActionTask(webBrowserManageTabPresenter, closedCount, 0));
                MainThreadRunner.post(new DispatchRunnable2(webBrowserManageTabPresenter, 18));
                return;
            default:
                // Every mode outside 0 to 3 ends here, so target must be a h_2.a_2 for this cast.
                com.applovin.impl.sdk.h_2.b((com.applovin.impl.sdk.h_2.a_2) target, position);
                return;
        }
    }
}
