/*
 * Styles the download manager's tabs as selection moves. The newly selected tab's custom text view
 * gets the bold style and the primary color; the tab being left gets the regular style and the
 * secondary text color. Reselecting a tab changes nothing, and both changes log a tab position.
 */
package app.callback2;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;

import one.browser.video.downloader.web.navigation.R;

import app.lifecycle2.Logger2;
import app.media.events.ActivityResultHandler;

public final class DownloadTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final DownloadManagerActivity activity;

    public DownloadTabSelectedListener(DownloadManagerActivity downloadManagerActivity) {
        this.activity = downloadManagerActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        Logger2 logger2 = DownloadManagerActivity.logger;
        DownloadManagerActivity downloadManagerActivity = this.activity;
        // The logged position is read from the tab layout rather than from the tab argument.
        logger2.debug("onTabSelected,tab " + downloadManagerActivity.tabLayout.getSelectedTabPosition());
        // The custom view, when set, is cast to TextView; a tab without a custom view is only
        // logged.
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            // setTextAppearance can also set a text color from the style, so the explicit color is
            // applied afterwards to take precedence.
            textView.setTextAppearance(R.style.myTabTextStyle_bold);
            textView.setTextColor(downloadManagerActivity.getColor(R.color.primary_color));
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
        Logger2 logger2 = DownloadManagerActivity.logger;
        ActivityResultHandler.appendAndSend(new StringBuilder("onTabUnselected tab "), tab.getPosition(), logger2);
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextAppearance(R.style.myTabTextStyle);
            textView.setTextColor(this.activity.getColor(R.color.text_common_color_second));
        }
    }
}
