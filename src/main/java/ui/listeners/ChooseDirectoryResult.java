/*
 * Runnable that reports the result of an operation in the file explorer. If the directory picker
 * dialog is open, it reloads that dialog at the entry's path; otherwise it refreshes the main
 * fragment. A toast then reports success or failure.
 */
package ui.listeners;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.movecopy.DirectoryPickerDialog;

import com.jalnolin.activities.FileExplorerMainActivity;

import files.FileEntry;

import one.browser.video.downloader.web.navigation.R;

public final class ChooseDirectoryResult implements Runnable {

    public final FileExplorerMainActivity owner;
    public final boolean succeeded;
    public final FileEntry entry;

    public ChooseDirectoryResult(FileExplorerMainActivity owner, boolean succeeded, FileEntry entry) {
        this.owner = owner;
        this.succeeded = succeeded;
        this.entry = entry;
    }

    @Override
    public final void run() {
        FileExplorerMainActivity activity = this.owner;
        if (this.succeeded) {
            // The lookup uses the tag "ChooseDirectoryDialogFragment". A missing fragment is null,
            // which fails the instanceof test, so the activity's fragment is refreshed instead.
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("ChooseDirectoryDialogFragment");
            if (prev instanceof DirectoryPickerDialog) {
                ((DirectoryPickerDialog) prev).loadDirectory(entry.getPath());
            } else {
                activity.refreshFragment();
            }
            Toast.makeText(activity, activity.getString(R.string.toast_operation_succeed), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.toast_operation_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
