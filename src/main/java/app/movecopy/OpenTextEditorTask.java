/*
 * Reports the result of a file operation and, on success, can open the file in the app's text
 * editor. On success the host is resumed so listings refresh, and a success toast is shown before
 * any editor launch. On failure only a failure toast appears and the file is never opened.
 */
package app.movecopy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.jalnolin.activities.TextEditorActivity;

import files.FileEntry;
import one.browser.video.downloader.web.navigation.R;
import app.fileutil.ClipboardUtils;

public final class OpenTextEditorTask implements Runnable {

  public final FileExplorerFragment.OperationCallback owner;
  public final boolean success;
  public final boolean openInEditor;
  public final FileEntry file;

  public OpenTextEditorTask(FileExplorerFragment.OperationCallback owner, boolean success, boolean openInEditor, FileEntry file) {
    this.owner = owner;
    this.success = success;
    this.openInEditor = openInEditor;
    this.file = file;
  }

  @Override
  public final void run() {
    FileExplorerFragment fileExplorerFragment = this.owner.fragment;
    if (this.success) {
      fileExplorerFragment.hostProvider.get()
              .onResume();
      Toast.makeText(fileExplorerFragment.requireContext(), fileExplorerFragment.getString(R.string.toast_operation_succeed), Toast.LENGTH_SHORT).show();
      if (this.openInEditor) {
        Intent intent = new Intent(fileExplorerFragment.getActivity(), TextEditorActivity.class);
        Context requireContext = fileExplorerFragment.getContext();
        FileEntry fileEntry = this.file;
        // A URI from ClipboardUtils is preferred; when that returns null the plain file URI is
        // used instead.
        Uri uri = ClipboardUtils.getUriForFile(requireContext, fileEntry.getFile());
        if (uri == null) {
          uri = Uri.fromFile(fileEntry.getFile());
        }
        intent.setDataAndType(uri, "text/*");
        fileExplorerFragment.startActivity(intent);
        return;
      }
      return;
    }
    Toast.makeText(fileExplorerFragment.requireContext(), fileExplorerFragment.getString(R.string.toast_operation_failed), Toast.LENGTH_SHORT).show();
  }
}
