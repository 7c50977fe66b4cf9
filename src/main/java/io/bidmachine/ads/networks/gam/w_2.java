/*
 * One listener for a fullscreen GAM ad's whole life: load success or failure through t_2, then
 * shown, show failed, clicked, completed, closed and expired from the fullscreen present listener.
 */
package io.bidmachine.ads.networks.gam;

import androidx.annotation.NonNull;

import io.bidmachine.utils.BMError;

public interface w_2 extends t_2, InternalGAMFullscreenAdPresentListener {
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
