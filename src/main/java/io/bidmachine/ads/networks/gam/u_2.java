/*
 * One listener that joins t_2 load results with the present-listener events: shown, show failed,
 * clicked and expired. Because t_2 is extended raw, onAdLoaded takes a plain InternalGAMAd.
 */
package io.bidmachine.ads.networks.gam;

import androidx.annotation.NonNull;

import io.bidmachine.utils.BMError;

public interface u_2 extends t_2, InternalGAMAdPresentListener {
    @Override
    void onAdClicked();

    @Override
    void onAdExpired();

    @Override
    void onAdLoadFailed(@NonNull BMError bMError);

    @Override
    void onAdLoaded(@NonNull InternalGAMAd internalGAMAd);

    @Override
    void onAdShowFailed(@NonNull BMError bMError);

    @Override
    void onAdShown();
}
