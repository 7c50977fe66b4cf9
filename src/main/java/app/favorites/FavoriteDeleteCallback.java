/*
 * Receives the result of deleting one favorite, logs it and refreshes the scan history screen. It
 * reaches that screen through the owning HistoryAdapter's listener, which must be a
 * HistoryAdapterListener. The fragment's presenter reloads history, and the fragment's listener is
 * told that favorites changed.
 */
package app.favorites;

import app.qrcode.tasks.DeleteFavoriteTask;
import app.qrscan.ScanHistoryFragment.HistoryAdapterListener;
import app.qrscan.ScanHistoryFragment.ScanHistoryListener;

public final class FavoriteDeleteCallback implements DeleteFavoriteTask.DeleteFavoriteListener {
    public final HistoryAdapter owner;
    public final int position;

    public FavoriteDeleteCallback(HistoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onResult(boolean success) {
        HistoryAdapter.logger.i("onDeleteFavoriteComplete position = " + this.position + " , success = " + success);
        HistoryAdapter.AdapterListener adapterListener = this.owner.adapterListener;
        // The reload runs whether or not the delete succeeded; nothing happens when the adapter
        // has no listener.
        if (adapterListener != null) {
            HistoryAdapterListener historyAdapterListener = (HistoryAdapterListener) adapterListener;
            historyAdapterListener.fragment.presenterDelegate.getPresenter().reloadHistory();
            ScanHistoryListener scanHistoryListener = historyAdapterListener.fragment.listener;
            if (scanHistoryListener != null) {
                scanHistoryListener.onFavoritesChanged();
            }
        }
    }
}
