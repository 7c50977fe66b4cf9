package com.applovin.impl.sdk;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;

import wifi.WifiScanStatus;

/**
 * Holder of the program's own code, built as {@code new AuthStepRevealRunnable(n, target, arg)}: run() switches on n.
 * Case 2: WifiSecurityMainActivity.showAuthStep's delayed reveal: the step's icon stops spinning and shows
 * the result (safe when the status state is 0).
 */
public final class AuthStepRevealRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public AuthStepRevealRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                WifiSecurityMainActivity.updateStateIcon(((WifiSecurityMainActivity) this.target).wifiAuthStateIcon, false, ((WifiScanStatus) this.argument).state == WifiScanStatus.STATE_SCANNING);
                return;
            default:
                return;
        }
    }
}
