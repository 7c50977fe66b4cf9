package licenseui;

import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

/**
 * Tells the licence screen which SKU row was clicked; the SKU adapter hands the clicked SKU to
 * host (AppLicenseUpgradeActivity, or DemoLicenseUpgradeActivity).
 */
public final class SkuSelectListener {
    public final Object host;

    public SkuSelectListener(AppLicenseUpgradeActivity host) {
        this.host = host;
    }

    public SkuSelectListener(DemoLicenseUpgradeActivity host) {
        this.host = host;
    }
}
