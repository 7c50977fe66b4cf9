/*
 * Handles a file's bottom-menu choice, which arrives as a "click" fragment result carrying
 * click_option_id, by running the matching action on the captured file. The actions are rename,
 * share, delete, details, open with and move to vault. Rename and move to vault open a dialog and
 * then register a further listener on the fragment's child fragment manager to receive that
 * dialog's answer. The follow-up listeners and the delete listener get the same file plus the
 * sortOrder, sortField and viewMode captured here.
 */
package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.analytics.EventTracker;
import app.media.DownloadMediaUtils;
import app.dialog2.FileDetailsDialog;
import app.dialog2.MoveToVaultDialog;
import app.dialog2.RenameFileDialog;
import app.file2.FileUtils;
import app.util.SystemUtils;
import app.media2.ShareUtils;

import com.sollevik.feature.browser.model.BottomMenuDataModel;

import java.io.File;

public final class LocalFileMenuListener implements androidx.fragment.app.FragmentResultListener {
    public final File file;
    public final DocumentsBrowserHolder holder;
    /**
     * The three int fields are only passed on to the follow-up listeners.
     */
    public final int sortOrder;
    public final int sortField;
    public final int viewMode;

    public LocalFileMenuListener(DocumentsBrowserHolder holder, File file, int sortOrder, int sortField, int viewMode) {
        this.holder = holder;
        this.file = file;
        this.sortOrder = sortOrder;
        this.sortField = sortField;
        this.viewMode = viewMode;

    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        if (requestKey.equals("click")) {
            // A missing option id reads as 0, which matches no branch, so nothing happens.
            int viewId = result.getInt("click_option_id");
            DocumentsBrowserFragment fragment = holder.fragment;

            // Option 4 goes to the else branch below; ids other than 4, 5, 6, 7, 10 and 11 do
            // nothing.
            if (viewId != 4) {
                if (viewId == 5) {
                    ShareUtils.shareFile(fragment.requireActivity(), file.getAbsolutePath(), FileUtils.getMimeType(file.getName()));
                } else if (viewId == 6) {
                    DownloadMediaUtils.showDeleteDownloadingDialog(fragment.requireActivity(), new DeleteConfirmResultListener(fragment, file, sortOrder, sortField, viewMode));
                } else if (viewId == 7) {
                    String path = file.getAbsolutePath();
                    BottomMenuDataModel dataModel = new BottomMenuDataModel();
                    dataModel.path = path;
                    dataModel.fileName = file.getName();
                    dataModel.mimeType = FileUtils.getMimeType(file.getName());
                    dataModel.uri = Uri.fromFile(file).toString();
                    dataModel.thumbnailUri = Uri.fromFile(file).toString();
                    fragment.showDialogFragment(FileDetailsDialog.newInstance(dataModel), "LocalFileDetailsDialogFragment");
                } else if (viewId == 10) {
                    // The event is recorded before the type check, so package archives count as
                    // open-with clicks too.
                    EventTracker.getInstance().trackEvent("click_open_with", null);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String mimeType = FileUtils.getMimeType(file.getName());
                    // Resolved for every file type, though the package-archive branch does not use
                    // it.
                    Uri tmpUri = SystemUtils.getFileUri(fragment.getContext(), file);
                    // Package archives go to the path dialog instead of a view intent.
                    if (mimeType.equals("application/vnd.android.package-archive")) {
                        fragment.showPathDialog(fragment.requireContext(), file.getPath());
                    } else {
                        // This lets the receiving app
                        // read tmpUri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(tmpUri, mimeType);
                        try {
                            // When no app can view the type, the error is only logged and the user
                            // sees nothing.
                            fragment.startActivity(intent);
                        } catch (ActivityNotFoundException localActivityNotFoundException) {
                            DocumentsBrowserFragment.LOG.error(null, localActivityNotFoundException);
                        }
                    }
                } else if (viewId == 11) {
                    MoveToVaultDialog.newInstance(fragment.requireContext()).showDialog(fragment, "MoveLocalVideoConfirmDialogFragment");
                    // Registered with the fragment as lifecycle owner, so it is cleared with the
                    // fragment; it receives results posted under "request_key" on the child
                    // manager.
                    fragment.getChildFragmentManager().setFragmentResultListener("request_key", fragment, new FileActionResultListener(fragment, file, sortOrder, sortField, viewMode));
                }
            } else {
                fragment.showDialogFragment(RenameFileDialog.newInstance(FileUtils.removeExtension(file.getName())), "RenameFileDialogFragment");
                // The dialog is given the name without its extension; the rename answer arrives
                // under "request_rename" on the child manager.
                fragment.getChildFragmentManager().setFragmentResultListener("request_rename", fragment, new RenameFileResultListener(fragment, file, sortOrder, sortField, viewMode));
            }
        }
    }
}
