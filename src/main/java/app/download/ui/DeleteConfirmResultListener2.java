/*
 * Answers the move-to-vault confirmation that DownloadMenuResultListener registers for option 11.
 * On a confirmed result, it hands the task's single local file to FileTaskLauncher, with a
 * progress callback built from the fragment and the task id.
 */
package app.download.ui;

import android.content.Context;
import android.os.Bundle;

import app.vault.files.FileTaskLauncher;

import com.downloader.db.model.DownloadTaskData;

import java.util.Collections;

public final class DeleteConfirmResultListener2 implements androidx.fragment.app.FragmentResultListener {
    public final DownloadedListFragment fragment;
    public final DownloadTaskData task;

    public DeleteConfirmResultListener2(DownloadedListFragment downloadedListFragment, DownloadTaskData downloadTaskData) {
        this.fragment = downloadedListFragment;
        this.task = downloadTaskData;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // The request key is not checked. A bundle without bundle_key_confirmed counts as not
        // confirmed and does nothing.
        if (bundle.getBoolean("bundle_key_confirmed", false)) {
            DownloadTaskData downloadTaskData = this.task;
            long taskId = downloadTaskData.id;
            String path = downloadTaskData.localPath;
            DownloadedListFragment downloadedListFragment = this.fragment;
            Context requireContext = downloadedListFragment.requireContext();
            // The callback gets the fragment and the task id. The file goes in as a one-item list
            // of its local path, with null as the third argument.
            VaultProgressCallback vaultProgressCallback = new VaultProgressCallback(downloadedListFragment, taskId);
            FileTaskLauncher.runFileTask(requireContext, Collections.singletonList(path), null, vaultProgressCallback);
        }
    }
}
