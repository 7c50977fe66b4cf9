/*
 * Reports the end of adding a history entry to favorites: asks the history fragment's presenter to
 * showPlaying, calls onHistoriesCleared on the fragment's listener when one is set, and logs the
 * outcome.
 */
package app.history;

import app.data.tasks.AddFavoriteTask;

public final class AddFavoriteCompleteListener implements AddFavoriteTask.Listener {
    public final ScanHistoryFragment historyFragment;
    /**
     * Adapter position of the entry; it only appears in the log line.
     */
    public final int position;

    public AddFavoriteCompleteListener(ScanHistoryFragment historyFragment, int position) {
        this.historyFragment = historyFragment;
        this.position = position;
    }

    @Override
    public void onResult(boolean result, boolean isFreshAdd) {
        ScanHistoryFragment fragment = historyFragment;
        fragment.presenterHolder.getPresenter().showPlaying();
        if (fragment.listener != null) {
            fragment.listener.onHistoriesCleared();
        }
        ScanHistoryFragment.log.info("onAddFavoriteComplete " +
                "position = " + position +
                ", isFreshAdd = " + isFreshAdd +
                " , success = " + result);
    }
}
