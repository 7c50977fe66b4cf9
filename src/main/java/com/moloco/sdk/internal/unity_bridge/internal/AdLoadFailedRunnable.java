/*
 * Defers a load-failure report: run passes the stored callback the ad unit id and the error's
 * text, at whatever point the Runnable is executed.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.MolocoAdError;

public final class AdLoadFailedRunnable implements Runnable {
    public final MolocoAdError error;
    public final String adUnitId;
    public final MolocoUnityLoadCallback callback;

    public AdLoadFailedRunnable(MolocoUnityLoadCallback molocoUnityLoadCallback, String adUnitId, MolocoAdError molocoAdError) {
        this.callback = molocoUnityLoadCallback;
        this.adUnitId = adUnitId;
        this.error = molocoAdError;
    }

    @Override
    public final void run() {
        String adUnitId = this.adUnitId;
        // The error is sent as a string, so the callback sees only its toString form.
        String adError = this.error.toString();
        this.callback.onAdLoadFailed(adUnitId, adError);
    }
}
