/*
 * Keeps the download manager's title bar in step with the pager and, for page 1, asks the
 * presenter to show its spinner.
 */
package app.ui.listener3;

import androidx.viewpager2.widget.ViewPager2;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;

public final class DownloadPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DownloadManagerActivity activity;

    public DownloadPageChangeListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        DownloadManagerActivity.LOG.debug("onPageSelected =" + position);
        activity.refreshTitleBar(position);
        // Page 1 is the downloaded list in DownloadPagerAdapter; page 0 only refreshes the title.
        if (position == 1) {
            activity.presenterDelegate.getPresenter().showSpinner();
        }
    }
}
