package io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;

import wifi.WifiScanStatus;

/**
 * Holder of the program's own code, built as {@code new e_2(n, target, arg)}: run() switches on n.
 * Case 1: WifiSecurityMainActivity.showSslSplitStep's delayed reveal: the step's icon stops spinning and shows
 * the result (safe when the status state is 0).
 */
public final class e_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public e_2(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1:
                WifiSecurityMainActivity.updateStateIcon(((WifiSecurityMainActivity) this.b).sslSplitStateIcon, false, ((WifiScanStatus) this.c).state == WifiScanStatus.STATE_SCANNING);
                return;
            default:
                return;
        }
    }

    /**
     * The BidMachine SDK's Google Ad Manager load listener (an SDK internal under a shortened name),
     * whose load-failure step a merged holder calls. Nothing of the SDK is ever created, so it does
     * nothing.
     */
    public static class b_2 {
        public static void b(b_2 self, com.google.android.gms.ads.LoadAdError error) {
        }

        public static void a(b_2 self, com.google.android.gms.ads.rewarded.RewardedAd ad) {
        }
    }
}
