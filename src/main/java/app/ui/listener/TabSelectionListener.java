package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.google.android.material.tabs.TabLayout;

import app.ui.list.AppListFragment;

public final class TabSelectionListener implements TabLayout.d_2 {
    public final AppManagerActivity activity;

    public TabSelectionListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
        // Full opacity here, against 0.8 in b, gives the two tab states different visibility.
        if (tab.e != null) {
            tab.e.setAlpha(1.0F);
        }
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        if (tab.e != null) {
            tab.e.setAlpha(0.8F);
        }
    }

    // flips the sort order of the tab's list and updates the sort icon
    @Override
    public void c(TabLayout.g_2 tab) {
        final int position = tab.d;
        final AppListFragment fragment = this.activity.pageAdapter.getFragment(position);
        final boolean toggled = !fragment.sortAscending;
        // Flipped before the reload so both the loaded list and the icon use the new order.
        fragment.sortAscending = toggled;
        fragment.loadApps();
        if (tab.e != null) {
            View tabView = tab.e;
            View sortIcon = tabView.findViewById(2131363469);
            final int resId = fragment.sortAscending ? 2131232701 : 2131232702;
            ((ImageView) sortIcon).setImageResource(resId);
        }

    }
}
