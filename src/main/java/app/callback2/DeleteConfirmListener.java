/*
 * Handles the answer from a delete confirmation dialog on the photo view screen. When the result
 * bundle says the deletion was confirmed, the download task with the stored id is deleted through
 * the download manager.
 */
package app.callback2;

import app.download.tasks.DownloadManager2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.lifecycle2.Logger2;

import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;

public final class DeleteConfirmListener implements FragmentResultListener {
    public final DownloadTaskPhotoViewActivity activity;
    public final long fileId;

    public DeleteConfirmListener(DownloadTaskPhotoViewActivity downloadTaskPhotoViewActivity, long j10) {
        this.activity = downloadTaskPhotoViewActivity;
        this.fileId = j10;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        Logger2 logger2 = DownloadTaskPhotoViewActivity.LOG;
        // A missing flag counts as not confirmed, so nothing is deleted.
        if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
            DownloadManager2.getInstance(this.activity).deleteTask(this.fileId);
        }
    }
}
