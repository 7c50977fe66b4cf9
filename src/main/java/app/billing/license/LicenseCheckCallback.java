/*
 * Pairs a LicenseManager with the view that an asynchronous purchase query reports to, and is
 * carried through PurchaseQueryHandler.
 */
package app.billing.license;

import callback.LicenseCallback;

public final class LicenseCheckCallback implements LicenseManager.Callback {

    public final LicenseManager licenseManager;

    public final LicenseCallback view;

    public LicenseCheckCallback(LicenseManager licenseManager, LicenseCallback callback) {
        this.licenseManager = licenseManager;
        this.view = callback;
    }
}
