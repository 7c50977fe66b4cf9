/*
 * Runnable that reports the result of an operation on the file explorer activity. On success it
 * refreshes the current fragment and shows a success toast; on failure it shows only a failure
 * toast.
 */
package ui.listeners;

import android.widget.Toast;

import com.jalnolin.activities.FileExplorerMainActivity;

import one.browser.video.downloader.web.navigation.R;

public final class ActivityOperationResult implements Runnable {

    public final FileExplorerMainActivity owner;
    public final boolean succeeded;

    public ActivityOperationResult(FileExplorerMainActivity owner, boolean succeeded) {
        this.owner = owner;
        this.succeeded = succeeded;
    }

    @Override
    public final void run() {
        FileExplorerMainActivity activity = owner;
        // The failure branch does not refresh, so the list keeps its previous contents.
        if (succeeded) {
            activity.refreshFragment();
            Toast.makeText(activity, activity.getString(R.string.toast_operation_succeed), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.toast_operation_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
