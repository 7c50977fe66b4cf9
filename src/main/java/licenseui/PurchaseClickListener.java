/*
 * Dispatches a click on its construction type: for type 0 it reads the host activity's selectedSku
 * and passes it to purchase on the presenter, reached through the activity's presenterDelegate.
 */
package licenseui;

import android.view.View;

import com.sollevik.feature.pay.AppLicenseUpgradeActivity;

/**
 * Type 0 buys the selected SKU; without one the click does nothing.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public PurchaseClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                AppLicenseUpgradeActivity host = (AppLicenseUpgradeActivity) this.target;
                // With no SKU selected (null), no purchase call is made and the click ends here.
                if (host.selectedSku != null) {
                    host.presenterDelegate.getPresenter().purchase(host.selectedSku);
                }
                return;
            }
            default:
        }
    }
}
