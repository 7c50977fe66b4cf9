package app.callback2;

import androidx.viewpager2.widget.ViewPager2;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;

public final class DownloadPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DownloadManagerActivity activity;

    public DownloadPageChangeListener(DownloadManagerActivity downloadManagerActivity) {
        this.activity = downloadManagerActivity;
    }

    @Override 
    public final void onPageSelected(int i10) {
        DownloadManagerActivity.logger.d("onPageSelected =" + i10);
        DownloadManagerActivity downloadManagerActivity = this.activity;
        // The title bar is refreshed for every page. Only page 1, the downloaded list in the pager
        // adapter, also has the presenter record the newest downloaded task as checked.
        downloadManagerActivity.refreshTitleBar(i10);
        if (i10 == 1) {
            downloadManagerActivity.presenterDelegate.getPresenter().showSpinner();
        }
    }
}
