/*
 * Dismisses the dialog for any button press, ignoring which button was used.
 */
package license.ui;

import android.content.DialogInterface;

public final class LicenseUpgradeDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
