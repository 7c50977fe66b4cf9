package ads.provider;

import android.content.Context;

import com.velvotra.core.AdsManager;

/**
 * An older manager of AdMob app-open ads: its context and the listener that is told the revenue
 * of each ad it shows. AdShower shows one loaded ad.
 */
public final class AppOpenAdManager {
    public Context context;
    public AdsManager.AdsListener revenueListener;

    /** Shows one app-open ad; its show listener also carries the manager, scene and extra of the show. */
    public static final class AdShower {
        public OnShowAdCompleteListener showListener;

        /** Told when the show of the ad is over. */
        public interface OnShowAdCompleteListener {
        }
    }

    /** Loads one app-open ad; its callback is also the show listener of the ad it loads. */
    public static final class LoadTask {
        public interface Callback extends AdShower.OnShowAdCompleteListener {
        }
    }
}
