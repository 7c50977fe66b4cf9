package com.applovin.impl.sdk;

import app.billing.model.LicenseChangeType;
import app.playback.PlaybackCallback;

/**
 * Holder of the program's own code (not an AppLovin class), built as
 * {@code new b0_2(callback, skuGroup, changeType, skuId, n)} and posted to the main thread:
 * run() switches on n.
 * Case 2: billing.license.LicenseRefresher.onDowngrade reports how the licence of the sku group
 * changed, with the sku id of a paused subscription (else null).
 */
public final class b0_2 implements Runnable {
    public final PlaybackCallback callback;
    public final String skuGroup;
    public final LicenseChangeType changeType;
    public final String skuId;
    public final int kind;

    public b0_2(PlaybackCallback callback, String skuGroup, LicenseChangeType changeType, String skuId, int kind) {
        this.callback = callback;
        this.skuGroup = skuGroup;
        this.changeType = changeType;
        this.skuId = skuId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                this.callback.onLicenseChanged(this.skuGroup, this.changeType, this.skuId);
                return;
            default:
                return;
        }
    }
}
