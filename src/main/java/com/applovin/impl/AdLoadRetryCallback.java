package com.applovin.impl;

import android.os.Handler;

import ads.mediation.AdRetryHelper;

import app.ads.BaseRetryBenchAdProvider;
import app.ui.helpers.LayoutMeasureTask;

/**
 * Holder of the program's own code, built as {@code new AdLoadRetryCallback(provider, handler)} by the ad load of
 * download.BackgroundTask after a failed load: when the retry's delay is over, the provider's load
 * is started again on the handler that the first load was started from.
 */
public final class AdLoadRetryCallback implements AdRetryHelper.RetryCallback {
    public final BaseRetryBenchAdProvider provider;
    public final Handler handler;

    public AdLoadRetryCallback(BaseRetryBenchAdProvider provider, Handler handler) {
        this.provider = provider;
        this.handler = handler;
    }

    @Override
    public final void onRetry() {
        // LayoutMeasureTask's last kind calls the provider's loadAd.
        handler.post(new LayoutMeasureTask(provider, 3));
    }
}
