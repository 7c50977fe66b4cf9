package app.dialog;

import android.app.Activity;
import android.content.Intent;

import dialogs.AlertDialog2;

/**
 * Holder of the program's own code, built as {@code new DialogListener(target, n)}: the dialog
 * callbacks switch on n.
 * Kind 10: the positive button of the SD card access dialog opens the system folder picker
 * (request code 1), so that the user grants access to the card.
 */
public final class DialogListener implements AlertDialog2.OnConfirmListener {
    public final Object target;
    public final int kind;

    public DialogListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onConfirm(AlertDialog2 dialog) {
        switch (this.kind) {
            case 10:
                ((Activity) this.target).startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 1);
                return;
            default:
                return;
        }
    }
}
