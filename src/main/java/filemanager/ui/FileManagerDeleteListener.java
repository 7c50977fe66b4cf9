/*
 * Removes a file from the file manager's recent-files list after its delete confirmation. The path
 * is dropped from the adapter only when bundle_key_delete_confirmed is true and File.delete
 * succeeds; if either fails, nothing changes. The request key is not checked.
 */
package filemanager.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.ui.CleanAdapter;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import java.io.File;

public final class FileManagerDeleteListener implements FragmentResultListener {

    public final FileManagerActivity activity;
    public final File file;
    /**
     * Index into filePaths, not the adapter row.
     */
    public final int position;

    public FileManagerDeleteListener(FileManagerActivity activity, File file, int i) {
        this.activity = activity;
        this.file = file;
        this.position = i;
    }

    @Override
    public final void onFragmentResult(String s, Bundle bundle) {
        FileManagerActivity activity = this.activity;
        activity.getClass();
        if (bundle.getBoolean("bundle_key_delete_confirmed", false) && this.file.delete()) {
            CleanAdapter adapter = activity.fileAdapter;
            adapter.filePaths.remove(FileManagerDeleteListener.this.position);
            // Rows follow 11 header rows, so for example filePaths index 0 is adapter row 11.
            adapter.notifyItemRemoved(FileManagerDeleteListener.this.position + 11);
        }
    }
}
