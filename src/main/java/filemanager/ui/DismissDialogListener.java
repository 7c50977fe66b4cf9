/*
 * Dismisses the dialog on any click; the values 0, 1 and every other value of which take the same
 * path, and the click's own which argument is ignored.
 */
package filemanager.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int which;

    public DismissDialogListener(int which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.which) {
            case 0:
                dialog.dismiss();
                break;

            case 1:
                dialog.dismiss();
                break;

            default:
                dialog.dismiss();
                break;
        }
    }
}
