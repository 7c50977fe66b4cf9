package app.ui.callbacks2;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import app.download.ui.DownloadedListFragment;
import app.tabs.model.FilterType;
import app.history.HistoryFragment;
import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

/**
 * Shared click listener. Kind 0 targets an ImageAdapter (its add tile opens the image picker), 1 a DownloadedListFragment, and any other
 * kind a HistoryFragment.
 */
public final class MultiActionClickListener2 implements View.OnClickListener {

    private final int kind;
    private final Object target;

    public MultiActionClickListener2(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AdvancedFeedbackActivity.ImageAdapter adapter = (AdvancedFeedbackActivity.ImageAdapter) target;
                adapter.activity.pickImages();
                break;
            case 1:
                DownloadedListFragment fragment = (DownloadedListFragment) target;
                Logger2 log = DownloadedListFragment.LOG;
                fragment.changeFilterType(FilterType.Unread);
                break;
            default:
                HistoryFragment h = (HistoryFragment) target;
                // The filter bar is hidden, then the title bar icon is chosen by
                // whether the history list is empty.
                h.filterContainer.setVisibility(View.GONE);
                if (h.historyItems.isEmpty()) {
                    h.filterItem.icon = new TitleBar.IconRes(R.drawable.ic_vector_history_filter);
                } else {
                    h.filterItem.icon = new TitleBar.IconRes(R.drawable.ic_vector_history_unfilter);
                }
                // The title bar must be refreshed for the new icon to appear.
                h.titleBar2.refresh();
                HistoryFragment.log.info("start filter");
                break;
        }
    }
}
