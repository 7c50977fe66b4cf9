package max;

import com.velvotra.core.AdProvider;

/**
 * The AppLovin MAX back end of the ads core (AdsManager.provider), as the ads debug screens test
 * for it to label the mediation "Max". The tree holds MAX pieces for single formats
 * (ads.provider.MaxRewardedAdProvider, ads.max.MaxSdkInitializer) but no class that puts them
 * together as one provider, and nothing creates one: the ads core runs on AdMob
 * (ads.admob2.AdmobAdapter), so the screens show "Admob".
 */
public abstract class MaxAdProvider implements AdProvider {
}
