package io.bidmachine;

import com.belnorex.activities.VTImageViewerActivity;

import app.result.ActivityResultListener;

/**
 * The vault image viewer's share chooser result: whatever the result, the shared file at
 * currentFilePath is hidden in the vault again through the presenter (as VaultFilesFragment's
 * share result does); the result code and data are not read.
 */
public final class VaultImageShareResultCallback implements ActivityResultListener {
    public final VTImageViewerActivity activity;

    public VaultImageShareResultCallback(VTImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        activity.presenterDelegate.getPresenter().showMessage(activity.currentFilePath);
    }
}
