/*
 * Turns a choice in a file's option menu into its action. It reacts only to the "click" request,
 * reads click_option_id and acts on the file at path, whose index in the activity's filePaths is
 * position. The ids map as follows: 4 rename, 5 share, 6 delete after confirmation, 7 details
 * dialog, 10 open with another app, and 11 a confirmation followed by a file task. Rename, delete
 * and 11 each hand their dialog's answer to a listener that carries the same file and position, so
 * it can update that row later. Every other id does nothing.
 */
package filemanager.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import analytics.Analytics;

import app.browser.util.ShareHelper;
import app.dialog.ConfirmActionDialogFragment;
import app.dialog.FileDetailInfoDialogFragment;
import app.dialog.RenameFileDialogFragment;
import app.file2.AppUtils;
import app.file2.FileUtils;
import app.download.helper.DownloadFileHelper;

import com.sollevik.feature.browser.model.BottomMenuDataModel;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import java.io.File;

public final class FileOptionResultListener implements FragmentResultListener {
    public final FileManagerListListener listener;
    public final String path;
    /**
     * Index in filePaths, passed on unchanged to the listeners that edit the row.
     */
    public final int position;

    public FileOptionResultListener(FileManagerListListener fileManagerListListener, String str, int i) {
        this.listener = fileManagerListListener;
        this.path = str;
        this.position = i;
    }

    @Override
    public final void onFragmentResult(String s, Bundle bundle) {
        FileManagerListListener listener = this.listener;
        listener.getClass();
        if (s.equals("click")) {
            int fileClickedOption = bundle.getInt("click_option_id");

            FileManagerActivity activity = listener.activity;
            activity.getClass();
            String path;
            File nextFile = new File(path = this.path);
            int position = this.position;

            switch (fileClickedOption) {
                case 4:
                    // Prefilled without the extension because FileManagerRenameListener adds the
                    // old one back.
                    RenameFileDialogFragment dialogF = RenameFileDialogFragment.newInstance(FileUtils.removeExtension(nextFile.getName()));
                    activity.showDialogFragment(dialogF, "RenameFileDialogFragment");
                    // Registered on the activity's fragment manager with the activity as lifecycle
                    // owner; a new registration for "request_rename" replaces the previous one.
                    activity.getSupportFragmentManager().setFragmentResultListener("request_rename", activity, new FileManagerRenameListener(activity, nextFile, position));
                    return;

                case 5:
                    ShareHelper.shareFile(activity, nextFile.getAbsolutePath(), FileUtils.getMimeType(nextFile.getName()));
                    return;

                case 6:
                    // The file is deleted only later, in FileManagerDeleteListener, and only if
                    // the user confirms.
                    DownloadFileHelper.showDeleteConfirmation(activity, new FileManagerDeleteListener(activity, nextFile, position));
                    return;

                case 7:
                    String fileUrl = nextFile.getAbsolutePath();
                    BottomMenuDataModel data = new BottomMenuDataModel();
                    data.path = fileUrl;
                    data.fileName = nextFile.getName();
                    data.mimeType = FileUtils.getMimeType(nextFile.getName());
                    data.uri = Uri.fromFile(nextFile).toString();
                    data.thumbnailUri = Uri.fromFile(nextFile).toString();
                    FileDetailInfoDialogFragment fileDialogF = FileDetailInfoDialogFragment.newInstance(data);
                    activity.showDialogFragment(fileDialogF, "LocalFileDetailsDialogFragment");
                    return;

                case 10:
                    Analytics.getInstance().trackEvent("click_open_with", null);
                    Intent shareIntent = new Intent("android.intent.action.VIEW");
                    String mimeType = FileUtils.getMimeType(nextFile.getName());
                    // APKs go to the path dialog instead of a VIEW intent.
                    if (mimeType.equals("application/vnd.android.package-archive")) {
                        activity.showPathDialog(activity, path);
                        return;
                    }
                    final Uri fileUri = AppUtils.getFileUri(activity, nextFile);
                    // The read grant lets the app that opens the URI from getFileUri read the
                    // file.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setDataAndType(fileUri, mimeType);
                    try {
                        activity.startActivity(shareIntent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        FileManagerActivity.LOG.error(null, e);
                        return;
                    }

                case 11:
                    ConfirmActionDialogFragment dialogFragment = ConfirmActionDialogFragment.newInstance(activity);
                    dialogFragment.showDialog(activity, "MoveLocalVideoConfirmDialogFragment");
                    // VideoPlayCallback runs the file task only if the "request_key" result
                    // carries bundle_key_confirmed true.
                    activity.getSupportFragmentManager().setFragmentResultListener("request_key", activity, new VideoPlayCallback(activity, nextFile, position));
                    return;

            }
        }
    }
}
