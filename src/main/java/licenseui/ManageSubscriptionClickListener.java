package licenseui;

import android.view.View;

import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.billing.model.AdResponse;

/**
 * Type 0 opens the store's page of the user's subscriptions.
 */
public final class ManageSubscriptionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ManageSubscriptionClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                AppLicenseUpgradeActivity host = (AppLicenseUpgradeActivity) this.target;
                // The presenter keeps the licence it showed; its "product_id" names the subscription.
                AdResponse record = ((LicenseUpgradePresenter) host.presenterDelegate.getPresenter()).licenseRecord;
                host.launchAccountIntent(record != null ? record.data.optString("product_id") : "");
                return;
            }
            default:
        }
    }
}
