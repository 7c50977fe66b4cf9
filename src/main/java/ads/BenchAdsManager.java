package ads;

import java.util.ArrayList;
import java.util.List;

import adtype.AdType;
import app.ads.AdProvider;
import app.ads.BaseAdProvider;
import app.lifecycle2.Logger2;
import com.velvotra.core.AdsManager;

/**
 * Holds the bench ad providers (the backup networks that stand beside AdsManager's own ads) and
 * takes the show opportunities that the start screens report while AdsManager's ad is not ready.
 */
public final class BenchAdsManager {
    public static final Logger2 LOG = new Logger2("BenchAdsManager");
    public static volatile BenchAdsManager instance;
    /** Set once the bench providers are in place; until then the list is not read. */
    public volatile boolean initialized = false;
    /** The bench providers, in order of preference. */
    public final List<AdProvider> providers = new ArrayList<>();

    public static BenchAdsManager getInstance() {
        if (instance == null) {
            synchronized (BenchAdsManager.class) {
                if (instance == null) {
                    instance = new BenchAdsManager();
                }
            }
        }
        return instance;
    }

    /**
     * A screen could have shown an ad of this type but AdsManager had none ready: the bench
     * providers of that type that hold no ad start loading, so the next opportunity can be served.
     */
    public final void reportOpportunity(AdType adType) {
        LOG.debug("reportOpportunity, adType: " + adType + ", ads initialized: " + AdsManager.getInstance().initialized);
        if (!this.initialized) {
            LOG.debug("BenchAdsManager is not initialized, ignore the opportunity");
            return;
        }
        for (AdProvider provider : this.providers) {
            if (provider.getAdType() == adType && !provider.isLoaded() && (provider instanceof BaseAdProvider)) {
                ((BaseAdProvider) provider).startLoading();
            }
        }
    }

    /**
     * The first bench provider of this type, in order of preference, that holds a loaded ad and
     * may be shown under the policy (any policy when null); null when there is none.
     */
    public final AdProvider getAvailableProvider(AdType adType, app.ads.DravoVex policy) {
        if (!this.initialized) {
            return null;
        }
        for (AdProvider provider : this.providers) {
            if (provider.getAdType() == adType && provider.isLoaded()
                    && (policy == null || provider.isAllowed(policy.key))) {
                return provider;
            }
        }
        return null;
    }
}
