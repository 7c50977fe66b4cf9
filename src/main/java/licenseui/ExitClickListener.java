/*
 * Dispatches a click on the type fixed at construction: type 0 finishes the licence upgrade
 * activity held as target, and any other type returns without acting.
 */
package licenseui;

import android.view.View;

import com.sollevik.feature.pay.AppLicenseUpgradeActivity;

/**
 * Type 0 closes the licence screen.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ExitClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // For type 0, target must be an AppLicenseUpgradeActivity or this cast throws.
                AppLicenseUpgradeActivity host = (AppLicenseUpgradeActivity) this.target;
                host.finish();
                return;
            }
            default:
        }
    }
}
