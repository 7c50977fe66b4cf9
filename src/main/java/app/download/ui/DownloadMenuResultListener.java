/*
 * Acts on the option a user picks from a downloaded task's menu, delivered as a fragment result
 * under the key click with the option id in click_option_id. Each option works on the fragment and
 * task fixed at construction. It may open a follow-up dialog and register that dialog's listener
 * on the fragment's child manager, call the list presenter with the task id, share the file, or
 * open it in another app. Id 8 and unknown ids do nothing, and a missing id reads as 0, which also
 * does nothing.
 */
package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.analytics.EventTracker;
import app.dialog2.MoveToVaultDialog;
import app.download.notification.DownloadNotifications;
import app.media2.ShareUtils;
import app.mvp.PresenterHolder;
import app.util.MimeTypeUtils;
import app.util.SystemUtils;
import app.view.TaskListFragment;

import com.downloader.db.model.DownloadTaskData;

import java.io.File;

public final class DownloadMenuResultListener implements androidx.fragment.app.FragmentResultListener {
    public final DownloadedListFragment fragment;
    public final DownloadTaskData task;

    public DownloadMenuResultListener(DownloadedListFragment downloadedListFragment, DownloadTaskData downloadTaskData) {
        this.fragment = downloadedListFragment;
        this.task = downloadTaskData;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // Results under any other request key are ignored.
        if (requestKey.equals("click")) {
            int optionId = bundle.getInt("click_option_id");
            DownloadedListFragment downloadedListFragment = this.fragment;
            PresenterHolder<TaskListFragment> presenterHolder = downloadedListFragment.presenterHolder;
            DownloadTaskData downloadTaskData = this.task;
            switch (optionId) {
                case 4:
                    // Passes the task id and display name to the fragment.
                    downloadedListFragment.showGroupName(downloadTaskData.id, downloadTaskData.getName());
                    return;
                case 5:
                    ShareUtils.shareFile(downloadedListFragment.requireActivity(), downloadTaskData.localPath, downloadTaskData.mimeType);
                    return;
                case 6:
                    DeleteConfirmDialog newInstance = DeleteConfirmDialog.newInstance(downloadedListFragment.requireContext());
                    // The listener is registered before the dialog is shown, with the fragment as
                    // lifecycle owner, so the confirmation reaches DeleteTaskConfirmListener for
                    // this task and the listener is dropped when the fragment is destroyed.
                    downloadedListFragment.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", downloadedListFragment, new DeleteTaskConfirmListener(downloadedListFragment, downloadTaskData));
                    newInstance.showDialog(downloadedListFragment, "DeleteDownloadingTaskDialogFragment");
                    return;
                case 7:
                    presenterHolder.getPresenter().showDetailId(downloadTaskData.id);
                    return;
                case 8:
                default:
                    return;
                case 9:
                    presenterHolder.getPresenter().deselectOne(downloadTaskData.id);
                    return;
                case 10:
                    EventTracker.getInstance().trackEvent("click_open_with", null);
                    Context requireContext = downloadedListFragment.requireContext();
                    // The notification id is the task id plus 2000, truncated to int. With id 15, the
                    // notification with id 2015 is cancelled.
                    DownloadNotifications.cancel((int) (downloadTaskData.id + 2000), requireContext);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    String mimeType = downloadTaskData.mimeType;
                    String intentType = null;
                    if (downloadTaskData.isVideo()) {
                        intentType = "video/*";
                    } else if (mimeType != null && mimeType.toLowerCase().startsWith("audio")) {
                        intentType = "audio/*";
                    } else if (MimeTypeUtils.isGif(mimeType)) {
                        intentType = "image/gif";
                    } else if (MimeTypeUtils.isImage(mimeType)) {
                        intentType = "image/*";
                    }
                    Context context = downloadedListFragment.getContext();
                    File file = new File(downloadTaskData.localPath);
                    Uri fileUri = SystemUtils.getFileUri(context, file);
                    // This lets the chosen app read the
                    // file URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(fileUri, intentType);
                    try {
                        downloadedListFragment.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // When no app can handle the intent, the error is only logged and the user
                        // sees nothing.
                        DownloadedListFragment.LOG.error(null, e);
                        return;
                    }
                case 11:
                    MoveToVaultDialog.newInstance(downloadedListFragment.requireContext()).showDialog(downloadedListFragment, "MoveLocalVideoConfirmDialogFragment");
                    // Registered right after the dialog is shown, under request_key;
                    // DeleteConfirmResultListener2 receives the dialog's confirmation for this
                    // task.
                    downloadedListFragment.getChildFragmentManager().setFragmentResultListener("request_key", downloadedListFragment, new DeleteConfirmResultListener2(downloadedListFragment, downloadTaskData));
                    return;
            }
        }
    }
}
