/*
 * Kotlin two-argument callback that finishes creating a native ad for a VaultManager. On success
 * it stores the ad and starts its load. On failure it reports an AdError through the manager's
 * loadCallback.
 */
package ads.callback;

import com.google.android.gms.ads.AdError;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.NativeAd;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class MolocoNativeAdCallback implements Function2 {
    public final VaultManager owner;

    public MolocoNativeAdCallback(VaultManager vaultManager) {
        super();
        this.owner = vaultManager;
    }

    @Override
    public final Object invoke(Object adObject, Object errorObject) {
        AdError error;
        NativeAd ad = (NativeAd)adObject;
        MolocoAdError.AdCreateError createError = (MolocoAdError.AdCreateError)errorObject;
        VaultManager manager = this.owner;
        // A null ad counts as failure. The create error's code and description are used when
        // present, otherwise code 103.
        if(ad == null) {
            if(createError != null) {
                error = new AdError(createError.getErrorCode(), createError.getDescription(), "com.moloco.sdk");
            }
            else {
                error = new AdError(103, "Moloco ad object returned was null.", "com.google.ads.mediation.moloco");
            }

            manager.loadCallback.onFailure(error);
            return Unit.INSTANCE;
        }

        // Stored before load so that ClickHandler kind 0 can forward clicks.
        manager.nativeAd = ad;
        ad.load(manager.bidResponse, manager);
        return Unit.INSTANCE;
    }
}
