package io.bidmachine.iab.mraid;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.belnorex.fragments.VaultFilesFragment;

import java.util.ArrayList;

/**
 * Holder of the program's own code, built as {@code new b_2(fragment)}: the answer of the
 * move-out-of-vault dialog opened for the vault list's selection (MoveClickListener), posted under
 * "request_key". A confirmed answer moves the selected files out of the vault through the list's
 * presenter.
 */
public final class b_2 implements FragmentResultListener {
    public final VaultFilesFragment fragment;

    public b_2(Fragment fragment) {
        this.fragment = (VaultFilesFragment) fragment;
    }

    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (result.getBoolean("bundle_key_confirmed", false) && fragment.filesAdapter != null) {
            ArrayList<String> selected = new ArrayList<>(fragment.filesAdapter.getSelectedItems());
            fragment.presenterDelegate.getPresenter().showFiles(selected);
        }
    }
}
