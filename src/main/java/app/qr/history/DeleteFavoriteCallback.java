/*
 * Handles the end of a favorite-deletion task for one list position. It logs the position and
 * outcome. Then, when the owning HistoryAdapter has a listener, it calls showPlaying on that
 * fragment's presenter and onHistoriesCleared on the fragment's selection callback if one is set.
 * Both calls happen whatever success is.
 */
package app.qr.history;

import app.data.tasks.DeleteFavoriteTask;
import app.history.ScanHistoryFragment;

public final class DeleteFavoriteCallback implements DeleteFavoriteTask.Listener {
    public final HistoryAdapter owner;
    public final int position;
    public DeleteFavoriteCallback(HistoryAdapter owner, int position) {
        this.owner= owner;
        this.position = position;
    }
    @Override
    public void onResult(boolean success) {

        HistoryAdapter.LOG.i("onDeleteFavoriteComplete position = " + this.position + " , success = "+ success);
        ScanHistoryFragment.HistoryEmptyViewUpdater listener = owner.listener;
        if (listener != null) {
            listener.fragment.presenterDelegate.getPresenter().showPlaying();
            ScanHistoryFragment.HistorySelectionCallback listener2 = listener.fragment.listener;
            if (listener2!= null)  {
                listener2.onHistoriesCleared();
            }
        }
    }
}
