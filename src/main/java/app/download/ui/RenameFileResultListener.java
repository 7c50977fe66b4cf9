/*
 * Renames a file in place after the rename dialog returns a name, keeping its extension and
 * folder, and replaces the matching entry in the fragment's grouped adapter.
 */
package app.download.ui;

import android.os.Bundle;

import app.downloads2.FileListAdapter;
import app.file2.FileUtils;
import downloadmodel.ItemSource;
import downloadmodel.PendingFile;

import java.io.File;
import java.util.ArrayList;

public final class RenameFileResultListener implements androidx.fragment.app.FragmentResultListener {
    public final DocumentsBrowserFragment target;
    public final File file;
    public final int folderIndex;
    public final int itemIndex;
    public final int position;

    public RenameFileResultListener(DocumentsBrowserFragment target, File file, int folderIndex, int itemIndex, int position) {
        this.target = target;
        this.file = file;
        this.folderIndex = folderIndex;
        this.itemIndex = itemIndex;
        this.position = position;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // Results under any other request key are ignored.
        if (str.equals("request_rename")) {
            String string = bundle.getString("key_name");
            String absolutePath = this.file.getAbsolutePath();
            File file = new File(absolutePath);
            // The new path keeps the parent folder and the extension: /sdcard/Docs/report.pdf with
            // key_name "notes" becomes /sdcard/Docs/notes.pdf.
            File file2 = new File(String.valueOf(file.getParentFile()) + File.separator + (string + "." + FileUtils.getFileExtension(absolutePath)));
            // an existing target is never overwritten
            if (!file2.getAbsoluteFile().exists() && FileUtils.renameFile(file, file2, true)) {
                FileListAdapter adapter = this.target.adapter;
                // The same path is built again from the stored file, which still names the old
                // path. The item at itemIndex in group folderIndex becomes a PendingFile for it,
                // and only that adapter position is redrawn.
                File renamedFile = new File(String.valueOf(this.file.getParentFile()) + File.separator + (string + "." + FileUtils.getFileExtension(this.file.getAbsolutePath())));
                ArrayList items = ((ItemSource) adapter.groups.get(this.folderIndex)).items;
                items.set(this.itemIndex, new PendingFile(renamedFile));
                adapter.notifyItemChanged(this.position);
            }
        }
    }
}
