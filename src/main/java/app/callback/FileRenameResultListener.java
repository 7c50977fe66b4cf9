/*
 * Applies the result of a rename dialog to a file shown in the file browser. On a request_rename
 * result it builds the new name from the entered text plus the old extension. It renames the file
 * within its own folder, but only when no file of that name already exists. On success it leaves
 * edit mode and replaces the item at the stored group and child position with an entry for the new
 * file. The three positions are captured at construction and must still point at the renamed item
 * when the result arrives.
 */
package app.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.download.ui.DocumentsBrowserFragment;
import app.browser.home.ImageOrVideoBrowserFragment;
import app.downloads2.FileListAdapter;
import app.documents.ImageVideoAdapter;
import app.lifecycle2.Logger2;
import app.file2.FileUtils;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import downloadmodel.ItemSource;
import downloadmodel.PendingFile;

import java.io.File;

public final class FileRenameResultListener implements androidx.fragment.app.FragmentResultListener {
    public final FileBrowserActivity activity;
    public final File file;
    public final int groupPosition;
    public final int childPosition;
    public final int itemPosition;

    public FileRenameResultListener(FileBrowserActivity activity, File file, int groupPosition, int childPosition, int itemPosition) {
        this.activity = activity;
        this.file = file;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.itemPosition = itemPosition;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        Logger2 logger = FileBrowserActivity.LOG;
        // Results under any other key are ignored.
        if (key.equals("request_rename")) {
            String name = bundle.getString("key_name");
            File file = this.file;
            String path = file.getAbsolutePath();
            File originalFile = new File(path);
            String ext = FileUtils.getFileExtension(path);
            // The original extension is kept; for example, the entered name trip with extension
            // mp4 targets trip.mp4 in the same parent folder.
            String newFileName = name + "." + ext;
            File newFile = new File(file.getParentFile() + File.separator + newFileName);
            boolean renameSuccess = false;
            // If a file already exists at the target name, renameSuccess stays false, nothing is
            // overwritten and the list stays unchanged.
            if (!newFile.getAbsoluteFile().exists()) {
                renameSuccess = FileUtils.renameFile(originalFile, newFile, true);
            }
            if (renameSuccess) {
                String path2 = name + "." + FileUtils.getFileExtension(file.getAbsolutePath());
                File file2 = new File(file.getParentFile() + File.separator + path2);
                activity.exitEditMode();

                // Only the two browser fragment types are updated; with any other fragment the
                // file is renamed on disk but no list item is replaced.
                Fragment hostFragment = activity.getSupportFragmentManager().findFragmentByTag("file_browser");
                if (hostFragment instanceof ImageOrVideoBrowserFragment) {
                    ImageVideoAdapter imageOrVideoAdapter = ((ImageOrVideoBrowserFragment) hostFragment).adapter;
                    ((ItemSource) imageOrVideoAdapter.groups.get(this.groupPosition)).items.set(this.childPosition, new PendingFile(file2));
                    // The group and child pair locate the data entry, while itemPosition is the
                    // separate flat adapter index that gets redrawn.
                    imageOrVideoAdapter.notifyItemChanged(this.itemPosition);
                } else if (hostFragment instanceof DocumentsBrowserFragment) {
                    FileListAdapter fileListAdapter = ((DocumentsBrowserFragment) hostFragment).adapter;
                    ((ItemSource) fileListAdapter.groups.get(this.groupPosition)).items.set(this.childPosition, new PendingFile(file2));
                    fileListAdapter.notifyItemChanged(this.itemPosition);
                }
            }
        }
    }
}
