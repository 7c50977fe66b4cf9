package com.applovin.impl.sdk;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;

import wifi.WifiScanStatus;

/**
 * Holder of the program's own code, built as {@code new AuthStepRevealRunnable(n, target, arg)}: run() switches on n.
 * Case 2: WifiSecurityMainActivity.showAuthStep's delayed reveal: the step's icon stops spinning and shows
 * the result (safe when the status state is 0).
 */
public final class AuthStepRevealRunnable implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public AuthStepRevealRunnable(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 2:
                WifiSecurityMainActivity.updateStateIcon(((WifiSecurityMainActivity) this.b).wifiAuthStateIcon, false, ((WifiScanStatus) this.c).state == WifiScanStatus.STATE_SCANNING);
                return;
            default:
                return;
        }
    }
}
