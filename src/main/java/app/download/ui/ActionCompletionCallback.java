package app.download.ui;

import dravovex.InterstitialAdController;

/**
 * Runs the stored action once the interstitial flow is over (shown and dismissed, or not shown).
 */
public final class ActionCompletionCallback implements InterstitialAdController.AdShowCallback {
    public final Runnable action;

    public ActionCompletionCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onAdDismissed() {
        this.action.run();
    }
}
