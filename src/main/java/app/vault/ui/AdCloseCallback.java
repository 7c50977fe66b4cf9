package app.vault.ui;

import dravovex.InterstitialAdController;

/**
 * Runs the stored action when the interstitial closes; it holds no other state.
 */
public final class AdCloseCallback implements InterstitialAdController.AdShowCallback {
    public final Runnable action;

    public AdCloseCallback(Runnable action) {
        this.action = action;
    }

    @Override // dravovex.InterstitialAdController.AdShowCallback
    public final void onAdClosed() {
        this.action.run();
    }
}
