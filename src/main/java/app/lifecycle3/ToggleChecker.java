/*
 * Answers the pro-status check by asking the license manager singleton whether a valid license
 * exists.
 */
package app.lifecycle3;

import app.billing.license.LicenseManager;

import pro.ProChecker;

public final class ToggleChecker implements ProChecker.ProStatus {

    @Override
    public final boolean isPro() {
        return LicenseManager.getInstance().hasValidLicense();
    }

}
