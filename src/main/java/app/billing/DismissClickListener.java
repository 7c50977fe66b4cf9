/*
 * Dialog button handler that closes the dialog and does nothing else, whichever button was
 * pressed.
 */
package app.billing;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
