/*
 * Recolors tab titles as the selection moves: the selected tab's custom view gets the primary
 * color and the tab losing selection gets the normal history tab color.
 */
package app.history;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;

import io.bidmachine.R;

/**
 * 根据标签的选中状态切换其文字颜色。
 */
public final class TabColorListener implements TabLayout.OnTabSelectedListener {

    /**
     * The fragment is read only for its context field, which must be non-null whenever a tab
     * changes so the colors can be resolved.
     */
    public final HistoryFragment fragment;

    public TabColorListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The null check skips tabs without a custom view. The cast assumes a TextView.
        if (tab.getCustomView() != null) {
            ((TextView) tab.getCustomView()).setTextColor(
                    ContextCompat.getColor(fragment.context, R.color.colorPrimary));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            ((TextView) tab.getCustomView()).setTextColor(
                    ContextCompat.getColor(fragment.context,
                            one.browser.video.downloader.web.navigation.R.color.history_tab_normal_bg));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
