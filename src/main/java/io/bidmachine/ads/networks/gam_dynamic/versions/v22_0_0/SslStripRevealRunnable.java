package io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;

import wifi.WifiScanStatus;

/**
 * Holder of the program's own code, built as {@code new SslStripRevealRunnable(n, target, arg)}: run() switches on n.
 * Case 1: WifiSecurityMainActivity.showSslStripStep's delayed reveal: the step's icon stops spinning and shows
 * the result (safe when the status state is 0).
 */
public final class SslStripRevealRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SslStripRevealRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                WifiSecurityMainActivity.updateStateIcon(((WifiSecurityMainActivity) this.target).sslStripStateIcon, false, ((WifiScanStatus) this.argument).state == WifiScanStatus.STATE_SCANNING);
                return;
            default:
                return;
        }
    }
}
