/*
 * Receives the answer of the delete-confirmation dialog for one document file. When the deletion
 * is confirmed, it deletes the file from storage and removes its row from the fragment's adapter,
 * using the group, item and adapter positions captured when the menu opened.
 */
package app.browser.home;

import android.os.Bundle;

import java.io.File;

import app.documents.FileListAdapter;

public final class DeleteFileResultListener implements androidx.fragment.app.FragmentResultListener {

    public final DocumentsBrowserFragment fragment;
    public final File file;
    public final int groupIndex;
    public final int itemIndex;
    public final int position;

    public DeleteFileResultListener(DocumentsBrowserFragment fragment, File file, int groupIndex, int itemIndex, int position) {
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

        // The request key is not checked. A missing confirmation flag counts as false, so nothing
        // is deleted.
        if (result.getBoolean("bundle_key_delete_confirmed", false)) {
            // The row is removed only when File.delete reports success, which keeps the list in
            // step with the disk.
            if (file.delete()) {
                FileListAdapter fileListAdapter = fragment.adapter;
                fileListAdapter.removeFile(groupIndex, itemIndex, position);
            }
        }
    }
}
