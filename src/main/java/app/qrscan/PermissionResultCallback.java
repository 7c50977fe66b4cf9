/*
 * Binds a CaptureFragment to the confirm dialog's permission-explanation listener; it declares no
 * methods, so it relies on the interface's defaults.
 */
package app.qrscan;

import app.dialog.click.ConfirmDialogFragment;

public final class PermissionResultCallback implements ConfirmDialogFragment.PermissionExplanationListener {
    public final CaptureFragment captureFragment;

    public PermissionResultCallback(CaptureFragment captureFragment) {
        this.captureFragment = captureFragment;
    }
}
