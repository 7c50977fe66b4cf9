/*
 * Starts a file task for one file once a confirmation dialog reports success. The host activity
 * and the list position are kept from construction, and the position is handed to a
 * VaultProgressListener that receives the task's progress.
 */
package app.callback;

import android.os.Bundle;

import app.vault.files.FileTaskLauncher;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import java.io.File;
import java.util.Collections;

/**
 * 【单文件任务确认回调】
 * 作用：确认后对选中的单个文件启动文件任务
 */
public final class FileCopyCallback implements androidx.fragment.app.FragmentResultListener {
    public final FileManagerActivity activity;
    public final File file;
    public final int position;

    public FileCopyCallback(FileManagerActivity activity, File file, int position) {
        this.activity = activity;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // A missing key counts as not confirmed, so no task starts.
        if (result.getBoolean("bundle_key_confirmed", false)) {
            String targetPath = file.getAbsolutePath();
            FileManagerActivity activity = this.activity;
            VaultProgressListener vaultProgressListener = new VaultProgressListener(activity, position);
            // The single absolute path is wrapped in a one-element list, so the same launcher used
            // for multi-file selections handles one file.
            FileTaskLauncher.runFileTask(activity, Collections.singletonList(targetPath), null, vaultProgressListener);
        }
    }
}
