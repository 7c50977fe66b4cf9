/*
 * Shows an unselected tab's custom view at 80% opacity and a selected one at full opacity.
 * Reselecting a tab reverses its list's sort order, reloads the list and updates the tab's sort
 * icon.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.google.android.material.tabs.TabLayout;

import app.ui.list.AppListFragment;

import one.browser.video.downloader.web.navigation.R;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final AppManagerActivity activity;

    public TabSelectionListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            tab.getCustomView().setAlpha(1.0F);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            tab.getCustomView().setAlpha(0.8F);
        }
    }

    // flips the sort order of the tab's list and updates the sort icon
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        final int position = tab.getPosition();
        // The tab's position is passed as the order type when looking up its list fragment.
        final AppListFragment fragment = this.activity.pagerAdapter.findFragmentByOrderType(position);
        final boolean toggled = !fragment.sortAscending;
        fragment.sortAscending = toggled;
        fragment.loadApps();
        if (tab.getCustomView() != null) {
            View tabView = tab.getCustomView();
            View sortIcon = tabView.findViewById(R.id.ivSortOrder);
            // Ascending shows the A-Z icon and descending the Z-A icon. The flag is read after the
            // toggle, so the icon matches the reloaded order.
            final int resId = fragment.sortAscending ? R.drawable.ic_sort_az : R.drawable.ic_sort_za;
            ((ImageView) sortIcon).setImageResource(resId);
        }

    }
}
