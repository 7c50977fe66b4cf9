package io.bidmachine.media3.common;

import android.os.Bundle;

import com.jalnolin.activities.LegacyMainActivity;

import app.network.dialog.ComputerListDialog;
import app.network.dialog.SmbEditDialog;
import dialogs.AlertDialog2;

/**
 * Holder of the program's own code under a shortened name (not a BidMachine class), built as
 * {@code new G_2(target, n)}.
 * Case 10: ComputerListDialog's positive button, the manual entry: the scan stops and, in the
 * file manager (as a clicked computer opens only there), the dialog closes and the SMB connection
 * form opens empty, to add a server by hand.
 * Case 5 (app.appslist.FileExplorerFragment's adapter selection listener) is not written yet.
 */
public final class G_2 implements AlertDialog2.OnConfirmListener {
    public final Object target;
    public final int kind;

    public G_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onConfirm(AlertDialog2 alertDialog) {
        switch (kind) {
            case 10: {
                ComputerListDialog dialog = (ComputerListDialog) target;
                if (dialog.scanThread != null) {
                    dialog.scanThread.interrupt();
                }
                if (dialog.getActivity() instanceof LegacyMainActivity) {
                    dialog.dismiss();
                    SmbEditDialog smbDialog = new SmbEditDialog();
                    Bundle args = new Bundle();
                    args.putBoolean("edit", false);
                    args.putString("path", "");
                    args.putString("name", "");
                    smbDialog.setArguments(args);
                    smbDialog.show(dialog.getActivity().getFragmentManager(), "smbdialog");
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
