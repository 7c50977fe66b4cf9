/*
 * Applies the rename dialog's result to a file in the file manager's recent-files list. The new
 * name keeps the old extension and folder, and the rename runs only when no file with that name
 * exists. On success the path at position in the adapter is replaced and its row redrawn.
 * FileOptionResultListener registers this listener for "request_rename".
 */
package filemanager.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.callback.StringUtils;
import app.ui.CleanAdapter;
import app.file2.FileUtils;
import app.callback2.Dispatcher;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import java.io.File;

public final class FileManagerRenameListener implements FragmentResultListener {

    public final FileManagerActivity activity;
    public final File file;
    /**
     * Index into filePaths; the adapter row is this plus 11.
     */
    public final int position;

    public FileManagerRenameListener(FileManagerActivity activity, File file, int position) {
        this.activity = activity;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onFragmentResult(String s, Bundle bundle) {
        FileManagerActivity activity = this.activity;
        // Throws NullPointerException if the activity is null.
        activity.getClass();
        if (s.equals("request_rename")) {
            String string = bundle.getString("key_name");
            File file = this.file;

            String oldFileName = file.getAbsolutePath();
            File oldFile = new File(oldFileName);
            String newFileName = Dispatcher.concat(string, ".", FileUtils.getFileExtension(oldFileName));
            File newFile = new File(StringUtils.appendAll(new StringBuilder().append(oldFile.getParentFile()), File.separator, newFileName));

            boolean renamed = false;

            // An existing target leaves renamed false, so the list and the file stay as they were.
            if (!newFile.getAbsoluteFile().exists()) {
                renamed = FileUtils.renameFile(oldFile, newFile, true);
            }

            if (renamed) {
                // Gives the same name as newFileName, computed again from the original path.
                String sx = new StringBuilder(string).append(".").append(FileUtils.getFileExtension(file.getAbsolutePath())).toString();
                CleanAdapter adapter = activity.fileAdapter;
                adapter.filePaths.set(
                        FileManagerRenameListener.this.position,
                        new File(file.getParentFile() + File.separator + sx).getAbsolutePath()
                );
                // Adapter positions are offset by the 11 header rows
                adapter.notifyItemChanged(FileManagerRenameListener.this.position + 11);
            }
        }
    }
}
