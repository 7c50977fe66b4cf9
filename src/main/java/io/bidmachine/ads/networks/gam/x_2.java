/*
 * Same callback set as w_2, declared as a separate type: load outcome from t_2 plus fullscreen
 * presentation events, including completion and close, with onAdLoaded taking InternalGAMAd.
 */
package io.bidmachine.ads.networks.gam;

import androidx.annotation.NonNull;

import io.bidmachine.utils.BMError;

public interface x_2 extends t_2, InternalGAMFullscreenAdPresentListener {
    @Override
    void onAdClicked();

    @Override
    void onAdClosed();

    @Override
    void onAdComplete();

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
