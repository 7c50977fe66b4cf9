/*
 * Handles the result of a delete confirmation dialog for one local download record. When the
 * result bundle confirms, it starts a file task for that record through FileTaskLauncher and
 * reports progress to the owning fragment.
 */
package app.download.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import downloadmodel.DownloadRecord;
import app.vault.files.FileTaskLauncher;

import java.util.Collections;

public final class ConfirmFileDeleteListener implements FragmentResultListener {
    public final AllLocalVideoListTabFragment fragment;
    public final DownloadRecord fileItem;

    public ConfirmFileDeleteListener(AllLocalVideoListTabFragment fragment, DownloadRecord fileItem) {
        this.fragment = fragment;
        this.fileItem = fileItem;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // A missing key reads as false, so a dialog that never set it starts nothing.
        boolean deleted = result.getBoolean("bundle_key_confirmed", false);
        if (deleted) {
            String taskName = fileItem.title;
            AllLocalVideoListTabFragment parentFragment = fragment;
            Context dialogContext = parentFragment.requireContext();
            DownloadVaultProgressListener fileTaskCallback = new DownloadVaultProgressListener(parentFragment);
            // The record's title is the only entry in the task list, and the fragment's context is
            // used to run it.
            FileTaskLauncher.runFileTask(dialogContext, Collections.singletonList(taskName), null, fileTaskCallback);
        }
    }
}
