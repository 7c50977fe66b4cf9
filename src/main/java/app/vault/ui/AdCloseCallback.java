package app.vault.ui;

import dravovex.InterstitialAdController;
import com.applovin.impl.sdk.p0_2;

/**
 * Runs the stored action when the interstitial closes; it holds no other state.
 */
public final class AdCloseCallback implements InterstitialAdController.AdShowCallback {
    public final p0_2 action;

    public AdCloseCallback(p0_2 action) {
        this.action = action;
    }

    @Override // dravovex.InterstitialAdController.AdShowCallback
    public final void onAdClosed() {
        this.action.run();
    }
}
