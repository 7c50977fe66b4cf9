/*
 * Runs after a directory operation finishes and reports the result to the user. On success it
 * refreshes whichever view is showing and then shows a success toast; on failure it only shows a
 * failure toast. The FileExplorerFragment is reached through the callback's fragment field and
 * requireContext is called on it, so that fragment must still be attached when run executes.
 */
package app.movecopy;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import files.FileEntry;
import one.browser.video.downloader.web.navigation.R;

public final class ChooseDirectoryTask implements Runnable {

  public final FileExplorerFragment.DirectoryChooseCallback owner;
  public final boolean success;
  public final FileEntry file;

  public ChooseDirectoryTask(FileExplorerFragment.DirectoryChooseCallback owner, boolean success, FileEntry fileEntry) {
    this.owner = owner;
    this.success = success;
    this.file = fileEntry;
  }

  @Override
  public final void run() {
    FileExplorerFragment fileExplorerFragment = this.owner.fragment;
    if (this.success) {
      // If the directory picker dialog is open under this tag, it reloads at the chosen entry's
      // path; otherwise the host is told to resume so the main listing refreshes instead.
      Fragment fragment = fileExplorerFragment.getChildFragmentManager().findFragmentByTag("ChooseDirectoryDialogFragment");
      if (fragment instanceof DirectoryPickerDialog) {
        ((DirectoryPickerDialog) fragment).loadDirectory(this.file.getPath());
      } else {
        fileExplorerFragment.hostProvider.get()
                .onResume();
      }
      Toast.makeText(fileExplorerFragment.requireContext(), fileExplorerFragment.getString(R.string.toast_operation_succeed), Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(fileExplorerFragment.requireContext(), fileExplorerFragment.getString(R.string.toast_operation_failed), Toast.LENGTH_SHORT).show();
  }
}
