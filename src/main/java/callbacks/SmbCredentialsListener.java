package callbacks;

import app.network.dialog.SmbEditDialog;

import dialogs.AlertDialog2;

/**
 * A button of app.network.dialog.SmbEditDialog built with the connection that the dialog was
 * opened with: the host activity (SmbEditDialog.SmbEditListener) gets that connection's name and
 * smb:// path, which carries its credentials, and the dialog closes.
 */
public final class SmbCredentialsListener implements AlertDialog2.OnConfirmListener {
    public final SmbEditDialog dialog;
    public final String name;
    public final String path;

    public SmbCredentialsListener(SmbEditDialog dialog, String name, String path) {
        this.dialog = dialog;
        this.name = name;
        this.path = path;
    }

    @Override
    public void onConfirm(AlertDialog2 alertDialog) {
        if (dialog.listener != null) {
            dialog.listener.onCredentialsEntered(name, path);
        }
        dialog.dismiss();
    }
}
