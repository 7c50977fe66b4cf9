/*
 * Relays the download banner's delete callbacks from the manager activity to whichever page
 * fragment is current, provided it implements the same listener; otherwise each callback does
 * nothing beyond leaving selection mode on exit.
 */
package app.ui.listener3;

import android.annotation.SuppressLint;

import app.download5.DownloadBannerView;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;

public final class DownloadManagerCallbacks implements DownloadBannerView.DeleteListener {
    public final DownloadManagerActivity activity;

    public DownloadManagerCallbacks(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onItemsUpdated() {
        // getCurrentFragment is called again for the cast, so it must return the same fragment
        // both times.
        if (activity.getCurrentFragment() instanceof DownloadBannerView.DeleteListener) {
            ((DownloadBannerView.DeleteListener) activity.getCurrentFragment()).onItemsUpdated();
        }
    }

    @Override
    public final void onEditModeExit() {
        DownloadManagerActivity downloadManagerActivity = activity;
        // Selection mode is switched off on the activity first and always, even when the current
        // fragment does not take the callback.
        downloadManagerActivity.setSelectionMode(false);
        if (downloadManagerActivity.getCurrentFragment() instanceof DownloadBannerView.DeleteListener) {
            ((DownloadBannerView.DeleteListener) downloadManagerActivity.getCurrentFragment()).onEditModeExit();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onItemsCleared() {
        if (activity.getCurrentFragment() instanceof DownloadBannerView.DeleteListener) {
            ((DownloadBannerView.DeleteListener) activity.getCurrentFragment()).onItemsCleared();
        }
    }
}
