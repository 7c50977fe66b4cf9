/*
 * Deletes a file once the confirm dialog reports yes. It then removes the file's row from the
 * fragment's adapter using the folder index, item index and adapter position captured at
 * construction.
 */
package app.download.ui;

import android.os.Bundle;

import java.io.File;

public final class DeleteConfirmResultListener implements androidx.fragment.app.FragmentResultListener {
    public final DocumentsBrowserFragment target;
    public final File file;
    public final int folderIndex;
    public final int itemIndex;
    public final int position;

    public DeleteConfirmResultListener(DocumentsBrowserFragment target, File file, int folderIndex, int itemIndex, int position) {
        this.target = target;
        this.file = file;
        this.folderIndex = folderIndex;
        this.itemIndex = itemIndex;
        this.position = position;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        // The && order means the file is deleted only after confirmation, and the row is removed
        // only if the delete succeeded.
        if (bundle.getBoolean("bundle_key_delete_confirmed", false) && this.file.delete()) {
            this.target.adapter.removeItem(this.folderIndex, this.itemIndex, this.position);
        }
    }
}
