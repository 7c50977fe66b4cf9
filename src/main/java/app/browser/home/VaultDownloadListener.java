/*
 * Relays callbacks from a BatchTaskStarter vault task to the progress dialog shown over
 * AllLocalVideoListFragment. onFinished opens the dialog, onItemProgress updates it and onProgress
 * reports a completed count.
 */
package app.browser.home;

import analytics.Analytics;
import app.analytics.EventTracker;
import app.vault.BatchTaskStarter;

import com.belnorex.fragments.VTProgressDialogFragment;

public final class VaultDownloadListener implements BatchTaskStarter.TaskListener {
    public final AllLocalVideoListFragment fragment;

    public VaultDownloadListener(AllLocalVideoListFragment allLocalVideoListFragment) {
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
        // Shows the count passed in as completed, then cancels the fragment's notification.
        VTProgressDialogFragment.showCompletedCount(allLocalVideoListFragment, processedFile, true);
        allLocalVideoListFragment.cancelNotification();
    }

    @Override
    public final void onItemProgress(int totalProgress, int currentFileProgress) {
        // Passes both values unchanged to the dialog's progress display.
        VTProgressDialogFragment.updateProgress(fragment, totalProgress, currentFileProgress);
    }
}
