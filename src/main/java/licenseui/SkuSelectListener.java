package licenseui;

import com.sollevik.feature.pay.AppLicenseUpgradeActivity;

/**
 * Tells the licence screen which SKU row was clicked; the SKU adapter hands the clicked SKU to
 * host.
 */
public final class SkuSelectListener {
    public final Object host;

    public SkuSelectListener(AppLicenseUpgradeActivity host) {
        this.host = host;
    }
}
