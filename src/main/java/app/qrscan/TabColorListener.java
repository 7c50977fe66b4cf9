/*
 * Colours the history screen's tab labels to mark the current tab, getting each colour through the
 * owning fragment's saved context.
 */
package app.qrscan;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import one.browser.video.downloader.web.navigation.R;

/**
 * A selected tab colours its custom view with theme_primary, an unselected one colours it white, and
 * a reselected one leaves it unchanged.
 */
public final class TabColorListener implements TabLayout.OnTabSelectedListener {
    /**
     * Only the owner's context is read, and it is set in onAttach, so the tabs must not change
     * before the fragment is attached.
     */
    public final HistoryFragment owner;

    public TabColorListener(final HistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        final View customView = tab.getCustomView();
        // Tabs without a custom view are left alone; a custom view is cast to TextView, so a view
        // of any other type would throw.
        if (customView != null) {
            ((TextView) customView).setTextColor(ContextCompat.getColor(owner.context, R.color.theme_primary));
        }
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
        final View customView = tab.getCustomView();
        if (customView != null) {
            ((TextView) customView).setTextColor(ContextCompat.getColor(owner.context, R.color.white));
        }
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
    }
}
