/*
 * Takes the Uri list from a photo picker result and queries the first Uri. If the query returns a
 * row, it grants write access to its own package and deletes that item through the content
 * resolver. Only the first Uri is ever queried or deleted, but every Uri's resolved path is logged
 * afterwards.
 */
package app.vault.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import app.result.ActivityResultListener;
import app.util.UriUtils;
import com.belnorex.fragments.VaultFilesFragment;

public final class PhotoPickerResultListener implements ActivityResultListener {
    public final VaultFilesFragment fragment;

    public PhotoPickerResultListener(VaultFilesFragment vaultFilesFragment) {
        this.fragment = vaultFilesFragment;
    }

    @Override // app.result.ActivityResultListener
    public final void onActivityResult(Object obj) {
        List<Uri> list = (List) obj;
        VaultFilesFragment vaultFilesFragment = this.fragment;
        Cursor query = vaultFilesFragment.requireContext().getContentResolver().query(list.get(0), null, null, null, null);
        try {
            // A null cursor or an empty cursor only logs a message, and the delete runs only when
            // a first row exists.
            if (query == null || !query.moveToFirst()) {
                VaultFilesFragment.logger.debug("File not found or inaccessible.", null);
            } else {
                // Write access is granted to this app's own package before the
                // delete.
                vaultFilesFragment.requireContext().grantUriPermission(vaultFilesFragment.requireContext().getPackageName(), list.get(0), Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                vaultFilesFragment.requireContext().getContentResolver().delete(list.get(0), null, null);
                VaultFilesFragment.logger.debug("File is accessible. Ready to delete.", null);
            }
        } finally {
            // The finally block closes the cursor on both paths, including when the permission
            // grant or the delete throws.
            if (query != null) {
                query.close();
            }
        }
        // Logging covers every Uri, including one that was just deleted, and each path is resolved
        // after the delete.
        for (Uri uri : list) {
            VaultFilesFragment.logger.debug("photo picker, path: " + UriUtils.getPath(vaultFilesFragment.requireContext(), uri), null);
        }
    }
}
