/*
 * Relays vault batch task callbacks to the progress dialog over AllLocalVideoListFragment in the
 * same way as VaultDownloadListener. The difference is in onProgress, which updates the recent
 * count on the fragment's view instead of cancelling a notification.
 */
package app.browser.home;

import analytics.Analytics;
import app.download.view.RecentView;
import app.analytics.EventTracker;
import app.vault.BatchTaskStarter;

import com.belnorex.fragments.VTProgressDialogFragment;

public final class VaultTaskListener implements BatchTaskStarter.TaskListener {
    public final AllLocalVideoListFragment fragment;

    public VaultTaskListener(AllLocalVideoListFragment allLocalVideoListFragment) {
        this.fragment = allLocalVideoListFragment;
    }

    @Override
    public final void onFinished() {
        // Opens the progress dialog and tracks the event with the "sollevik downloads" source.
        VTProgressDialogFragment.showProgress(fragment);
        EventTracker.putSourceAndTrack("source", "sollevik downloads", Analytics.getInstance(), "add_file_to_vault");
    }

    @Override
    public final void onProgress(int processedFile) {
        AllLocalVideoListFragment allLocalVideoListFragment = fragment;
        VTProgressDialogFragment.showCompletedCount(allLocalVideoListFragment, processedFile, true);
        // After the completed count is shown, the view held in viewRef gets the fragment's current
        // sortType and folderId through setRecentCount.
        RecentView recentView = allLocalVideoListFragment.viewRef.get();
        recentView.setRecentCount(allLocalVideoListFragment.sortType, allLocalVideoListFragment.folderId);
    }

    @Override
    public final void onItemProgress(int index, int processedFileCount) {
        // Passes both values to the dialog unchanged.
        VTProgressDialogFragment.updateProgress(fragment, index, processedFileCount);
    }
}
