/*
 * Native ad listener whose shown and failed callbacks do nothing.
 */
package app.qrcode.callbacks;

import ads.mediation.AdManager;

public final class EmptyAdListener implements AdManager.NativeAdShowListener {
    @Override
    public void onAdFailedToShow() {
    }

    @Override
    public void onAdShowed() {
    }
}
