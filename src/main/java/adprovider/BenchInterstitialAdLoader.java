package adprovider;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adtype.AdType;
import ads.BenchAdsManager;
import app.ads.AdProvider;
import app.ads.AdShowCallback;

/**
 * Serves the Interstitial bench provider whose signature is the name given: available while that
 * provider holds a loaded ad.
 */
public final class BenchInterstitialAdLoader {
    public final String name;

    public BenchInterstitialAdLoader(String name) {
        this.name = name;
    }

    /** The loaded Interstitial bench provider named by this loader; null when there is none. */
    @Nullable
    private AdProvider findProvider() {
        BenchAdsManager benchAdsManager = BenchAdsManager.getInstance();
        if (!benchAdsManager.initialized) {
            return null;
        }
        for (AdProvider provider : benchAdsManager.providers) {
            if (provider.getAdType() == AdType.Interstitial && provider.isLoaded() && name.equals(provider.getSignature())) {
                return provider;
            }
        }
        return null;
    }

    public final boolean isAvailable() {
        return findProvider() != null;
    }

    public final void show(@NonNull Context context, @NonNull String scene, @Nullable AdShowCallback callback) {
        AdProvider provider = findProvider();
        if (provider != null) {
            provider.show(context, scene, callback);
        }
    }
}
