/*
 * Opens the move-out-of-vault confirmation dialog as a child of the files fragment. It registers
 * b_2 for request_key on the child fragment manager, bound to the fragment's lifecycle, to receive
 * the answer.
 */
package app.vault.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.lifecycle2.Logger2;
import com.belnorex.fragments.VaultFilesFragment;

public final class MoveClickListener implements View.OnClickListener {
    public final VaultFilesFragment fragment;

    public MoveClickListener(VaultFilesFragment vaultFilesFragment) {
        this.fragment = vaultFilesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Logger2 logger2 = VaultFilesFragment.logger;
        Fragment fragment = this.fragment;
        MoveOutOfVaultDialog.newInstance(fragment.requireContext()).showIn(fragment, "MoveConfirmationDialogFragment");
        // A fragment manager keeps one listener per key. ViewActionListener registers on this same
        // request_key, so whichever registration comes last receives the result.
        fragment.getChildFragmentManager().setFragmentResultListener("request_key", fragment, new io.bidmachine.iab.mraid.b_2(fragment));
    }
}
