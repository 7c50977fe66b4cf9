/*
 * On click, shows the move-to-vault confirmation dialog from the owning fragment and registers a
 * listener for its "request_key" result on the fragment's child fragment manager.
 */
package app.download.ui;

import android.view.View;

import app.dialog2.MoveToVaultDialog;

public final class MoveLocalVideoClickListener implements View.OnClickListener {
    public final AllLocalVideoListTabFragment fragment;

    public MoveLocalVideoClickListener(AllLocalVideoListTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AllLocalVideoListTabFragment host = fragment;
        MoveToVaultDialog.newInstance(host.requireContext())
                .showDialog(host, "MoveLocalVideoConfirmDialogFragment");
        // Passing host as the lifecycle owner ties this listener's registration to the fragment's
        // lifecycle.
        host.getChildFragmentManager().setFragmentResultListener("request_key", host, new DeviceModelCallback(host));
    }
}
