package io.bidmachine.ads.networks.gam_dynamic;

import com.belnorex.activities.VaultVideoPlayerActivity;

import app.result.ActivityResultListener;

/**
 * Holder of the program's own code, built as {@code new VaultShareResultCallback(target, n)} and registered as an
 * activity result callback; it switches on n when the result comes back.
 * Case 5: VaultVideoPlayerActivity's share chooser has closed, so the shared file at sharePath is
 * hidden in the vault again through the presenter (as VaultFilesFragment's share result does); the
 * result code and data are not read.
 */
public final class VaultShareResultCallback implements ActivityResultListener {
    public final Object target;
    public final int kind;

    public VaultShareResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 5: {
                VaultVideoPlayerActivity activity = (VaultVideoPlayerActivity) this.target;
                activity.presenterDelegate.getPresenter().showVideoError(activity.sharePath);
                return;
            }
            default:
                return;
        }
    }
}
