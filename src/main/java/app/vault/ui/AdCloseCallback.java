package app.vault.ui;

import dravovex.InterstitialAdController;

/**
 * Runs the stored action once the interstitial is done with: closed, or not shown at all; it holds
 * no other state.
 */
public final class AdCloseCallback implements InterstitialAdController.AdShowCallback {
    public final Runnable action;

    public AdCloseCallback(Runnable action) {
        this.action = action;
    }

    @Override // dravovex.InterstitialAdController.AdShowCallback
    public final void onAdDismissed() {
        this.action.run();
    }
}
