/*
 * Acts on the option picked from a local video's menu, delivered under the key click, for the
 * fragment and record fixed at construction. Options 4, 5, 6, 7 and 11 rename, share, confirm
 * deletion, show details and move to the vault. Each follow-up dialog's result is handled by a
 * listener registered on the fragment's child manager, and any other id does nothing. The full
 * path is read from the record's title and the file name from localPath.
 */
package app.download.ui;

import android.os.Bundle;

import app.dialog2.FileDetailsDialog;
import app.dialog2.MoveToVaultDialog;
import app.dialog2.RenameFileDialog;
import app.media2.ShareUtils;
import app.file2.FileUtils;
import app.file2.UrlUtils;
import downloadmodel.DownloadRecord;

import com.sollevik.feature.browser.model.BottomMenuDataModel;

import java.util.ArrayList;
import java.util.Collections;

public final class FileMenuResultListener implements androidx.fragment.app.FragmentResultListener {
    public final AllLocalVideoListTabFragment fragment;
    public final DownloadRecord record;

    public FileMenuResultListener(AllLocalVideoListTabFragment allLocalVideoListTabFragment, DownloadRecord downloadRecord) {
        this.fragment = allLocalVideoListTabFragment;
        this.record = downloadRecord;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // Results under any other key are ignored; a missing option id reads as 0 and matches no
        // branch.
        if (requestKey.equals("click")) {
            int optionId = bundle.getInt("click_option_id");
            AllLocalVideoListTabFragment allLocalVideoListTabFragment = this.fragment;
            DownloadRecord downloadRecord = this.record;
            if (optionId == 4) {
                // The rename listener gets the path as it is now, not the record. The dialog is
                // prefilled with the base name only. A local video's record holds its full path in
                // title and its file name in localPath.
                String baseName = FileUtils.removeExtension(downloadRecord.localPath);
                String path = downloadRecord.title;
                allLocalVideoListTabFragment.showDialog(RenameFileDialog.newInstance(baseName), "RenameFileDialogFragment");
                allLocalVideoListTabFragment.getChildFragmentManager().setFragmentResultListener("request_rename", allLocalVideoListTabFragment, new RenameResultListener(allLocalVideoListTabFragment, path));
            } else if (optionId == 5) {
                // Both the shared path and its MIME type come from title, the full path.
                ShareUtils.shareFile(allLocalVideoListTabFragment.requireActivity(), downloadRecord.title, FileUtils.getMimeType(downloadRecord.title));
            } else if (optionId == 6) {
                DeleteConfirmDialog newInstance = DeleteConfirmDialog.newInstance(allLocalVideoListTabFragment.requireContext());
                // The single path is wrapped in an ArrayList so the delete listener gets a
                // modifiable list rather than the immutable singleton.
                allLocalVideoListTabFragment.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", allLocalVideoListTabFragment, new DeleteConfirmListener(allLocalVideoListTabFragment, new ArrayList<>(Collections.singletonList(downloadRecord.title))));
                allLocalVideoListTabFragment.showDialog(newInstance, "DeleteDownloadingTaskDialogFragment");
            } else if (optionId == 7) {
                String path = downloadRecord.title;
                // The details dialog works from a copy of the record's path, name and duration
                // (timestamp, in ms, shown as the list shows it); it reads the size from the file.
                BottomMenuDataModel bottomMenuDataModel = new BottomMenuDataModel();
                bottomMenuDataModel.path = path;
                bottomMenuDataModel.fileName = downloadRecord.localPath;
                // Dividing by 1000 drops the millisecond remainder, and then 1 is added: 65000 ms
                // gives 66 and 999 ms gives 1. A zero or negative timestamp leaves duration null.
                bottomMenuDataModel.duration = downloadRecord.timestamp > 0L ? UrlUtils.formatDuration(downloadRecord.timestamp / 1000 + 1) : null;
                FileDetailsDialog newInstance2 = FileDetailsDialog.newInstance(bottomMenuDataModel);
                allLocalVideoListTabFragment.showDialog(newInstance2, "LocalFileDetailsDialogFragment");
            } else if (optionId == 11) {
                MoveToVaultDialog.newInstance(allLocalVideoListTabFragment.requireContext()).showDialog(allLocalVideoListTabFragment, "MoveLocalVideoConfirmDialogFragment");
                // ConfirmFileDeleteListener gets the whole record and answers the move-to-vault
                // dialog under request_key.
                allLocalVideoListTabFragment.getChildFragmentManager().setFragmentResultListener("request_key", allLocalVideoListTabFragment, new ConfirmFileDeleteListener(allLocalVideoListTabFragment, downloadRecord));
            }
        }
    }
}
