/*
 * Native ad show listener that ignores both the hidden and the shown callbacks.
 */
package app.qrcode.ui;

import com.velvotra.core.AdsManager;

public final class EmptyAdListener implements AdsManager.NativeAdShowListener {
    @Override
    public void onAdHidden() {

    }

    @Override
    public void onAdShowed() {

    }
}
