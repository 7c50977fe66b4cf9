/*
 * Acts on the option picked from one document file's menu. The fragment result carries an option
 * id. Some options run directly, such as share and open with. Others open a further dialog and
 * register the listener that will handle its answer, passing along the file and the group, item
 * and adapter positions captured when the menu opened.
 */
package app.browser.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sollevik.feature.browser.model.BottomMenuDataModel;

import java.io.File;

import analytics.Analytics;

import app.dialog.ConfirmActionDialogFragment;
import app.dialog.FileDetailInfoDialogFragment;
import app.dialog.RenameFileDialogFragment;

import app.file2.FileUtils;
import app.file2.AppUtils;

import app.browser.util.ShareHelper;

import app.download.helper.DownloadFileHelper;

public final class FileOptionClickListener implements androidx.fragment.app.FragmentResultListener {

    public final DocumentItemListener listener;
    public final File file;
    public final int groupIndex;
    public final int itemIndex;
    public final int position;

    public FileOptionClickListener(DocumentItemListener listener, File file, int groupIndex, int itemIndex, int position) {
        this.listener = listener;
        this.file = file;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.position = position;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        DocumentItemListener listener = this.listener;
        // Results delivered under any other key are ignored.
        if (!requestKey.equals("click")) return;

        int optionId = result.getInt("click_option_id");
        DocumentsBrowserFragment fragment = listener.fragment;
        File file = this.file;
        int groupIndex = this.groupIndex;
        int itemIndex = this.itemIndex;
        int position = this.position;

        switch (optionId) {
            case 4:
                // Option 4 seeds the rename dialog with the name minus its extension, and
                // RenameFileResultListener adds the original extension back.
                fragment.showDialogFragment(RenameFileDialogFragment.newInstance(
                        FileUtils.removeExtension(file.getName())), "RenameFileDialogFragment");
                fragment.getChildFragmentManager().setFragmentResultListener("request_rename", fragment,
                        new RenameFileResultListener(fragment, file, groupIndex, itemIndex, position));
                break;
            case 5:
                // Option 5 shares the file by its absolute path, with a MIME type guessed from the
                // file name.
                ShareHelper.shareFile(fragment.requireActivity(), file.getAbsolutePath(), FileUtils.getMimeType(file.getName()));
                break;
            case 6:
                // Option 6 leaves the actual deletion to DeleteFileResultListener, which acts only
                // after the user confirms.
                DownloadFileHelper.showDeleteConfirmation(fragment.requireActivity(),
                        new DeleteFileResultListener(fragment, file, groupIndex, itemIndex, position));
                break;
            case 7:
                String absolutePath = file.getAbsolutePath();
                // Option 7 builds the details model from the file alone, and uri and thumbnailUri
                // both hold the plain file URI.
                BottomMenuDataModel dataModel = new BottomMenuDataModel();
                dataModel.path = absolutePath;
                dataModel.fileName = file.getName();
                dataModel.mimeType = FileUtils.getMimeType(file.getName());
                dataModel.uri = Uri.fromFile(file).toString();
                dataModel.thumbnailUri = Uri.fromFile(file).toString();
                fragment.showDialogFragment(FileDetailInfoDialogFragment.newInstance(dataModel), "LocalFileDetailsDialogFragment");
                break;
            case 10:
                // Option 10 records the click first, so the event is counted even when no app can
                // open the file.
                Analytics.getInstance().trackEvent("click_open_with", null);
                Intent intent = new Intent("android.intent.action.VIEW");
                String localMimeType = FileUtils.getMimeType(file.getName());
                Uri fileUri = AppUtils.getFileUri(fragment.getContext(), file);

                // Package archives are not opened with a view intent; they go through the
                // fragment's confirmation dialog with the file path instead.
                if (localMimeType.equals("application/vnd.android.package-archive")) {
                    fragment.showConfirmDialog(fragment.requireContext(), file.getPath());
                } else {
                    // Flag 1 grants the receiving app read access to the URI returned by
                    // AppUtils.getFileUri.
                    intent.addFlags(1);
                    intent.setDataAndType(fileUri, localMimeType);
                    try {
                        fragment.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        DocumentsBrowserFragment.logger.d(null, e);
                    }
                }
                break;
            case 11:
                // Option 11 asks for confirmation first. DeleteConfirmResultListener, registered
                // under the dialog's request key, carries the file and positions for the
                // follow-up.
                fragment.showDialogFragment(ConfirmActionDialogFragment.newInstance(fragment.requireContext()), "MoveLocalVideoConfirmDialogFragment");
                fragment.getChildFragmentManager().setFragmentResultListener("request_key", fragment,
                        new DeleteConfirmResultListener(fragment, file, groupIndex, itemIndex, position));
                break;
            default:
                break;
        }
    }
}
