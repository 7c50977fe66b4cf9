/*
 * Button handler for ApkInstallTipsDialog that dismisses the dialog fragment on any click,
 * whatever button index is reported.
 */
package app.vault.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final ApkInstallTipsDialog dialog;

    public DialogDismissListener(ApkInstallTipsDialog apkInstallTipsDialog) {
        this.dialog = apkInstallTipsDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
    }
}
