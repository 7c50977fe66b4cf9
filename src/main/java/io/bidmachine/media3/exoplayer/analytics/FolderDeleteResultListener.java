package io.bidmachine.media3.exoplayer.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.belnorex.fragments.FolderOptionsFragment;

/**
 * Holder of the program's own code, built as {@code new FolderDeleteResultListener(optionsSheet, parentFragment)}: the
 * answer of the delete confirmation opened from a vault folder's options. Only an explicit
 * confirmation deletes, through the parent, which must implement FolderOptionsListener.
 */
public final class FolderDeleteResultListener implements FragmentResultListener {
    public final FolderOptionsFragment dialogFragment;
    public final Fragment ownerFragment;

    public FolderDeleteResultListener(FolderOptionsFragment dialogFragment, Fragment ownerFragment) {
        this.dialogFragment = dialogFragment;
        this.ownerFragment = ownerFragment;
    }

    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
        if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
            ((FolderOptionsFragment.FolderOptionsListener) ownerFragment).onDelete(dialogFragment.folder);
        }
    }
}
