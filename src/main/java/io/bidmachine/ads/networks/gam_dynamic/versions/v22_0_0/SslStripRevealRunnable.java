package io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;

import wifi.WifiScanStatus;

/**
 * Holder of the program's own code, built as {@code new SslStripRevealRunnable(n, target, arg)}: run() switches on n.
 * Case 1: WifiSecurityMainActivity.showSslStripStep's delayed reveal: the step's icon stops spinning and shows
 * the result (safe when the status state is 0).
 */
public final class SslStripRevealRunnable implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public SslStripRevealRunnable(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1:
                WifiSecurityMainActivity.updateStateIcon(((WifiSecurityMainActivity) this.b).sslStripStateIcon, false, ((WifiScanStatus) this.c).state == WifiScanStatus.STATE_SCANNING);
                return;
            default:
                return;
        }
    }
}
