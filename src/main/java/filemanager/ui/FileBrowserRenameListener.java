/*
 * Applies the rename dialog's result to one file shown in the file browser. The new name keeps the
 * old extension and folder, and the rename runs only when no file with that name exists. On
 * success it tells the activity, then finds the "file_browser" fragment and replaces the entry at
 * sectionIndex and itemIndex in that adapter's groups with one for the renamed file. It then
 * redraws the row at itemPosition. Results under any other request key are ignored.
 */
package filemanager.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.Fragment;

import app.download.ui.DocumentsBrowserFragment;
import app.browser.home.ImageOrVideoBrowserFragment;
import app.callback.StringUtils;
import app.file2.FileUtils;
import app.callback2.Dispatcher;

import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;

import java.io.File;

import model.FileEntry;
import app.documents.model.DocumentListItem;
import downloadmodel.ItemSource;
import downloadmodel.PendingFile;

public final class FileBrowserRenameListener implements FragmentResultListener {

    public final FileBrowserActivity activity;
    public final File file;
    /**
     * Picks the group in the adapter's groups list; itemIndex picks the file inside that group.
     */
    public final int sectionIndex;
    public final int itemIndex;
    /**
     * Adapter row to redraw, which differs from itemIndex because group rows come in between.
     */
    public final int itemPosition;

    public FileBrowserRenameListener(
            FileBrowserActivity activity,
            File file,
            int sectionIndex,
            int itemIndex,
            int itemPosition) {

        this.activity = activity;
        this.file = file;
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
        this.itemPosition = itemPosition;
    }

    @Override
    public final void onFragmentResult(String s, Bundle bundle) {
        FileBrowserActivity activity = this.activity;
        activity.getClass();
        if (s.equals("request_rename")) {
            String string = bundle.getString("key_name");
            File file = this.file;

            String oldFileName = file.getAbsolutePath();
            File oldFile = new File(oldFileName);
            String fileExtension = FileUtils.getFileExtension(oldFileName);
            // For example, if getFileExtension gives "mp4" for /a/movie.mp4, the entered name
            // "clip" becomes clip.mp4 in /a.
            String newFileName = Dispatcher.concat(string, ".", fileExtension);
            File newFile = new File(StringUtils.appendAll(new StringBuilder().append(oldFile.getParentFile()), File.separator, newFileName));

            boolean renamed = false;
            // When the target already exists, renamed stays false and nothing in the list changes,
            // with no message shown.
            if (!newFile.getAbsoluteFile().exists()) {
                renamed = FileUtils.renameFile(oldFile, newFile, true);
            }

            if (renamed) {

                String newName = new StringBuilder(string).append(".").append(FileUtils.getFileExtension(file.getAbsolutePath())).toString();
                // The same path as newFile, built again from the original file's parent.
                File newFile3 = new File(file.getParentFile() + File.separator + newName);
                activity.onFileRenamed();
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("file_browser");
                // Only these two fragment types are updated; any other fragment under the tag is
                // left untouched.
                if (fragment instanceof ImageOrVideoBrowserFragment) {
                    ((DocumentListItem) ((ImageOrVideoBrowserFragment) fragment).adapter.groups.get(this.sectionIndex)).files.set(this.itemIndex, new FileEntry(newFile3));
                    ((ImageOrVideoBrowserFragment) fragment).adapter.notifyItemChanged(this.itemPosition);
                } else if (fragment instanceof DocumentsBrowserFragment) {
                    ((ItemSource) ((DocumentsBrowserFragment) fragment).adapter.groups.get(this.sectionIndex)).items.set(this.itemIndex, new PendingFile(newFile3));
                    ((DocumentsBrowserFragment) fragment).adapter.notifyItemChanged(this.itemPosition);
                }
            }
        }
    }
}
