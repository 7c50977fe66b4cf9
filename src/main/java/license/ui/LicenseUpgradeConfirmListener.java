/*
 * On any dialog button, asks the upgrade activity to launch its account intent for the stored key
 * and then dismisses the dialog; the which argument is ignored.
 */
package license.ui;

import android.content.DialogInterface;

import com.welvelix.license.ui.activity.BaseLicenseUpgradeActivity;

public final class LicenseUpgradeConfirmListener implements DialogInterface.OnClickListener {
    public final BaseLicenseUpgradeActivity activity;
    public final String key;

    public LicenseUpgradeConfirmListener(BaseLicenseUpgradeActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.launchAccountIntent(this.key);
        dialog.dismiss();
    }
}
