/*
 * Finishes an add-favorite task for one history row. It reloads favorites through the fragment's
 * presenter and tells the fragment's listener that favorites changed. Then it logs the row
 * position and the task's outcome.
 */
package app.qrscan;

import app.qrcode.tasks.AddFavoriteTask;

public final class AddFavoriteCallback implements AddFavoriteTask.ResultCallback {
    public final ScanHistoryFragment fragment;
    public final int position;

    public AddFavoriteCallback(ScanHistoryFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onResult(boolean success, boolean isFreshAdd) {
        ScanHistoryFragment scanHistoryFragment = this.fragment;
        scanHistoryFragment.presenterDelegate.getPresenter().loadFavorites();
        ScanHistoryFragment.ScanHistoryListener scanHistoryListener = scanHistoryFragment.listener;
        if (scanHistoryListener != null) {
            scanHistoryListener.onFavoritesChanged();
        }
        ScanHistoryFragment.logger.info("onAddFavoriteComplete position = " + this.position + ", isFreshAdd = " + isFreshAdd + " , success = " + success);
    }
}
