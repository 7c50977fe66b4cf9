/*
 * Applies the rename dialog's answer to one document file. It renames the file on disk while
 * keeping its extension, then replaces the adapter's entry with one for the new file and redraws
 * that row.
 */
package app.browser.home;

import app.callback.StringUtils;

import android.os.Bundle;

import app.file2.FileUtils;

import app.media.MediaCallbackAdapter;

import app.documents.FileListAdapter;

import app.documents.model.DocumentListItem;
import model.FileEntry;

import app.text.StringHelper;

import java.io.File;
import java.util.List;

public final class RenameFileResultListener implements androidx.fragment.app.FragmentResultListener {

    public final DocumentsBrowserFragment fragment;
    public final File file;
    public final int groupIndex;
    public final int itemIndex;
    public final int position;

    public RenameFileResultListener(DocumentsBrowserFragment fragment, File file, int groupIndex, int itemIndex, int position) {
        this.fragment = fragment;
        this.file = file;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.position = position;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        DocumentsBrowserFragment fragment = this.fragment;
        File file = this.file;
        int groupIndex = this.groupIndex;
        int itemIndex = this.itemIndex;
        int position = this.position;

        if (requestKey.equals("request_rename")) {
            String name = result.getString("key_name");
            String fileAbsolutePath = file.getAbsolutePath();
            File file2 = new File(fileAbsolutePath);
            // The extension is taken from the old path, so entering "notes" for /docs/report.pdf
            // builds /docs/notes.pdf.
            String concatThree = StringHelper.concat(name, ".", FileUtils.getFileExtension(fileAbsolutePath));
            String separator = File.separator;
            File file3 = new File(StringUtils.appendAndBuild(new StringBuilder().append(file2.getParentFile()), separator, concatThree));
            boolean renamed = false;
            // An existing target is never overwritten. If /docs/notes.pdf already exists, renamed
            // stays false and neither the disk nor the list changes.
            if (!file3.getAbsoluteFile().exists()) {
                renamed = FileUtils.renameFile(file2, file3, true);
            }

            if (renamed) {
                String str = ".";
                // The new name is rebuilt the same way as the target path, so the new entry points
                // at the file just created.
                String fileName = MediaCallbackAdapter.concatToBuilder(name, str).append(FileUtils.getFileExtension(file.getAbsolutePath())).toString();

                // The adapter's items list is edited directly, so the change shows without a
                // reload from the presenter.
                FileListAdapter fileListAdapter = fragment.adapter;
                File file4 = new File(file.getParentFile() + separator + fileName);
                List<DocumentListItem> groups = fileListAdapter.items;
                List<FileEntry> list = groups.get(groupIndex).items;
                FileEntry entry = new FileEntry(file4);
                // The entry is replaced in place at items[groupIndex].items[itemIndex]. These
                // indices were captured when the menu opened, so the list must not have shifted
                // since then.
                list.set(itemIndex, entry);

                // Only this row is redrawn, so position must be the adapter position of
                // items[groupIndex].items[itemIndex].
                fileListAdapter.notifyItemChanged(position);
            }
        }
    }
}
