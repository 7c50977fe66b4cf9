/*
 * Handles the result of a file's bottom menu in the file manager, turning the chosen option id
 * into an action on the file at the stored path. Rename, delete and move-to-vault open a dialog
 * and hand over a callback that carries the file and its list position, so that row can be updated
 * when the dialog answers. Share, details and open-with act at once. Results under any key other
 * than click, and option ids outside 4, 5, 6, 7, 10 and 11, are ignored.
 */
package app.callback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.sollevik.feature.browser.model.BottomMenuDataModel;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import app.analytics.EventTracker;
import app.dialog2.FileDetailsDialog;
import app.dialog2.MoveToVaultDialog;
import app.dialog2.RenameFileDialog;
import app.media.DownloadMediaUtils;
import app.media2.ShareUtils;
import app.file2.FileUtils;
import app.util.SystemUtils;

import java.io.File;

public final class FileMenuResultListener implements FragmentResultListener {
    public final FileManagerHolder holder;
    public final String path;
    /**
     * List index of the file. It is passed on to the rename, delete and vault callbacks so they
     * can update the right row.
     */
    public final int position;


    public FileMenuResultListener(FileManagerHolder fileManagerHolder, String str, int i) {
        this.holder = fileManagerHolder;
        this.path = str;
        this.position = i;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        FileManagerHolder fileManagerHolder = this.holder;
        if (str.equals("click")) {
            int i2 = bundle.getInt("click_option_id");
            FileManagerActivity fileManagerActivity = fileManagerHolder.activity;
            String filePath = this.path;
            File file = new File(filePath);
            int i = this.position;
            if (i2 == 4) {
                // The rename dialog starts with the file name minus its extension.
                fileManagerActivity.showDialogFragment(RenameFileDialog.newInstance(FileUtils.removeExtension(file.getName())), "RenameFileDialogFragment");
                // The rename answer arrives under request_rename and is tied to the activity's
                // lifecycle. Registering again under the same key replaces any earlier listener,
                // so only the latest file is renamed.
                fileManagerActivity.getSupportFragmentManager().setFragmentResultListener("request_rename", fileManagerActivity, new FileRenameCallback(fileManagerActivity, file, i));
            } else if (i2 == 5) {
                ShareUtils.shareFile(fileManagerActivity, file.getAbsolutePath(), FileUtils.getMimeType(file.getName()));
            } else if (i2 == 6) {
                DownloadMediaUtils.showDeleteDownloadingDialog(fileManagerActivity, new FileDeleteCallback(fileManagerActivity, file, i));
            } else if (i2 == 7) {
                String absolutePath = file.getAbsolutePath();
                BottomMenuDataModel bottomMenuDataModel = new BottomMenuDataModel();
                bottomMenuDataModel.path = absolutePath;
                bottomMenuDataModel.fileName = file.getName();
                bottomMenuDataModel.mimeType = FileUtils.getMimeType(file.getName());
                // Both the content URI and the thumbnail URI in the details model point at the
                // file's own file URI.
                bottomMenuDataModel.uri = Uri.fromFile(file).toString();
                bottomMenuDataModel.thumbnailUri = Uri.fromFile(file).toString();
                fileManagerActivity.showDialogFragment(FileDetailsDialog.newInstance(bottomMenuDataModel), "LocalFileDetailsDialogFragment");
            } else if (i2 == 10) {
                EventTracker.getInstance().trackEvent("click_open_with", null);
                Intent intent = new Intent("android.intent.action.VIEW");
                String p = FileUtils.getMimeType(file.getName());
                // Package archives are not opened with a viewer intent; the activity's path dialog
                // is shown instead.
                if (p.equals("application/vnd.android.package-archive")) {
                    fileManagerActivity.showPathDialog(fileManagerActivity, filePath);
                    return;
                }
                Uri fileUri = SystemUtils.getFileUri(fileManagerActivity, file);
                // The URI from SystemUtils gets a read grant so the receiving app can open it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, p);
                try {
                    fileManagerActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the type, the failure is only logged and the user sees
                    // nothing.
                    FileManagerActivity.LOG.error(null, e);
                }
            } else if (i2 == 11) {
                MoveToVaultDialog.newInstance(fileManagerActivity).showDialogInActivity(fileManagerActivity, "MoveLocalVideoConfirmDialogFragment");
                // Registered right after the dialog is shown; the confirmation arrives under
                // request_key.
                fileManagerActivity.getSupportFragmentManager().setFragmentResultListener("request_key", fileManagerActivity, new FileCopyCallback(fileManagerActivity, file, i));
            }
        }
    }
}
