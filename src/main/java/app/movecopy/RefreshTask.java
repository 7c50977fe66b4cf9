/*
 * Reports a finished operation from a RefreshCallback. On success it resumes the host so the
 * listing reloads, leaves edit mode and shows a success toast. On failure it only shows a failure
 * toast and does not touch edit mode.
 */
package app.movecopy;

import android.widget.Toast;

import one.browser.video.downloader.web.navigation.R;

public final class RefreshTask implements Runnable {

  public final FileExplorerFragment.RefreshCallback owner;
  public final boolean success;

  public RefreshTask(FileExplorerFragment.RefreshCallback owner, boolean success) {
    this.owner = owner;
    this.success = success;
  }

  @Override
  public final void run() {
    FileExplorerFragment fileExplorerFragment = owner.fragment;
    if (this.success) {
      fileExplorerFragment.hostProvider.get()
              .onResume();
      fileExplorerFragment.exitEditMode();
      Toast.makeText(fileExplorerFragment.requireContext(), fileExplorerFragment.getString(R.string.toast_operation_succeed), Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(fileExplorerFragment.requireContext(), fileExplorerFragment.getString(R.string.toast_operation_failed), Toast.LENGTH_SHORT).show();
  }
}
