/*
 * Reports a tap on the progress dialog's cancel button as an empty fragment result under
 * "vt_progress_dialog_cancel_button_click".
 */
package app.vault.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belnorex.fragments.VTProgressDialogFragment;

public final class ProgressCancelClickListener implements View.OnClickListener {
    public final VTProgressDialogFragment progressDialog;

    public ProgressCancelClickListener(VTProgressDialogFragment progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onClick(View view) {
        final Bundle bundle = new Bundle();
        Fragment fragment = progressDialog;
        Fragment parent = fragment.getParentFragment();
        // A nested dialog posts through its parent fragment manager and a top-level one through
        // the activity's support manager. With no parent and no activity, nothing is posted. The
        // dialog itself is not dismissed here.
        if (parent != null) {
            fragment.getParentFragmentManager().setFragmentResult("vt_progress_dialog_cancel_button_click", bundle);
        } else {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.getSupportFragmentManager().setFragmentResult("vt_progress_dialog_cancel_button_click", bundle);
            }
        }
    }
}
