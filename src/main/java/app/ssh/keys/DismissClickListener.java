/*
 * Closes the dialog it is attached to, whatever button was pressed.
 */
package app.ssh.keys;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
