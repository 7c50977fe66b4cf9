/*
 * Receives a delete-confirmation result and, when it is a yes, passes the FileOptionsFragment's
 * file to the owner fragment as a delete.
 */
package app.vault.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belnorex.fragments.FileOptionsFragment;
import com.belnorex.models.VTFile;

public final class DeleteConfirmListener2 implements androidx.fragment.app.FragmentResultListener {
    public final FileOptionsFragment dialogFragment;
    public final Fragment ownerFragment;

    public DeleteConfirmListener2(FileOptionsFragment dialogFragment, Fragment ownerFragment) {
        this.dialogFragment = dialogFragment;
        this.ownerFragment = ownerFragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // A missing key reads as false, so only an explicit true deletes, and the request key is
        // not checked. ownerFragment must implement FileOptionsListener, or the cast throws.
        boolean confirmed = bundle.getBoolean("bundle_key_delete_confirmed", false);
        if (confirmed) {
            VTFile file = dialogFragment.file;
            FileOptionsFragment.FileOptionsListener listener = (FileOptionsFragment.FileOptionsListener) ownerFragment;
            listener.onDelete(file);
        }
    }
}
