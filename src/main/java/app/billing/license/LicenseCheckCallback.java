package app.billing.license;

import callback.LicenseCallback;

import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;

public final class LicenseCheckCallback implements LicenseManager.Callback {

    public final LicenseManager licenseManager;

    public final LicenseCallback view;

    public LicenseCheckCallback(LicenseManager licenseManager, BaseLicenseUpgradePresenter.UpgradeCallback callback) {
        this.licenseManager = licenseManager;
        this.view = callback;
    }
}
