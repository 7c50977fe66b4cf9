/*
 * Load-result callback, typed to the GAM ad class it returns on success.
 */
package io.bidmachine.ads.networks.gam;

import androidx.annotation.NonNull;

import io.bidmachine.utils.BMError;

public interface t_2<GAMAdType extends InternalGAMAd> {
    void onAdLoadFailed(@NonNull BMError bMError);

    void onAdLoaded(@NonNull GAMAdType gamAd);
}
