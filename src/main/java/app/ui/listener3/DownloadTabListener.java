/*
 * Logs tab changes in the download manager and switches each tab's header text between the primary
 * bold style and the white_60 style.
 */
package app.ui.listener3;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sollevik.R;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;

/**
 * Restyles download tab headers on selection changes and expects tab.getCustomView() to hold a TextView.
 */
public final class DownloadTabListener implements TabLayout.OnTabSelectedListener {
    public final DownloadManagerActivity activity;

    public DownloadTabListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        DownloadManagerActivity downloadManagerActivity = activity;
        // Logs the layout's selected position rather than this tab's own position.
        DownloadManagerActivity.LOG.debug("onTabSelected,tab " + downloadManagerActivity.tabLayout.getSelectedTabPosition());
        // A tab without a custom view is skipped; a custom view that is not a TextView fails at
        // the cast.
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            // The appearance goes first because setTextAppearance can also set a text color from
            // the style; the explicit color set next wins.
            textView.setTextAppearance(R.style.Text_Primary_Bold_SizeM);
            textView.setTextColor(downloadManagerActivity.getColor(R.color.primary));
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        DownloadManagerActivity.LOG.debug("onTabUnselected tab " + tab.getPosition());
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextAppearance(R.style.Text_White_Medium_SizeM_60);
            textView.setTextColor(activity.getColor(R.color.white_60));
        }
    }

    /**
     * Reselecting keeps the current styling.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
