/*
 * Wraps a LicenseDebugActivity as a LicenseCallback and declares no callback methods of its own.
 */
package com.welvelix.license.ui.activity;

import licensecallback.LicenseCallback;

public final class LicenseDebugActivityCallback implements LicenseCallback {
    public final LicenseDebugActivity activity;

    public LicenseDebugActivityCallback(LicenseDebugActivity activity) {
        this.activity = activity;
    }

}
