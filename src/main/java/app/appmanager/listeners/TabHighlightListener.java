/*
 * Tab listener for the app manager's tab layout. It restores a selected tab to full opacity, dims
 * an unselected one to 80%, and treats a reselect as a sort toggle for that tab's app list. Tabs
 * without a custom view skip the visual updates.
 */
package app.appmanager.listeners;

import android.view.View;
import android.widget.ImageView;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.google.android.material.tabs.TabLayout;

import one.browser.video.downloader.web.navigation.R;

import appmanager.AppListFragment;

public final class TabHighlightListener implements TabLayout.OnTabSelectedListener {
    public final AppManagerActivity activity;

    public TabHighlightListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            customView.setAlpha(1.0f);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            customView.setAlpha(0.8f);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        View customView;
        // The fragment is taken from the activity's pager adapter by tab position, so the
        // adapter's order must match the tab order.
        AppListFragment fragment = activity.tabPagerAdapter.getFragment(tab.getPosition());
        // The flag is flipped before the reload, so each reselect alternates the order, for
        // example from ascending to descending and back.
        fragment.sortAscending = !fragment.sortAscending;
        fragment.reloadApps();

        customView = tab.getCustomView();
        // The icon follows the flag's new value: true shows the ascending sort icon, false the
        // descending one.
        if (customView != null) {
            ((ImageView) customView.findViewById(R.id.iv_sort)).setImageResource(
                    fragment.sortAscending
                            ? R.drawable.ic_vector_sort_asc
                            : R.drawable.ic_vector_sort_desc
            );
        }
    }
}
