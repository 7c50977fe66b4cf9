/*
 * Relays banner ad events to a mediation banner listener, passing the stored banner ad as the
 * source of each callback it makes.
 */
package ads.unity;

import com.google.ads.mediation.unity.UnityBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerListener;

public final class UnityBannerEventForwarder {

    public final MediationBannerListener listener;
    public final UnityBannerAd bannerAd;

    public UnityBannerEventForwarder(
            MediationBannerListener listener,
            UnityBannerAd bannerAd) {

        this.listener = listener;
        this.bannerAd = bannerAd;
    }

    // Events are told apart by their position in the enum.
    public final void dispatchEvent(com.google.ads.mediation.unity.a_2.b_2 event) {
        // With a null listener every event is a no-op, so the forwarder may be built without one.
        if (listener == null) {
            return;
        }

        // Ordinals 1, 3 and 4 map to opened, closed and left-application; reordering the enum's
        // constants would change which callback fires.
        switch (event.ordinal()) {
            case 1:
                listener.onAdOpened(bannerAd);
                break;
            case 3:
                listener.onAdClosed(bannerAd);
                break;
            case 4:
                listener.onAdLeftApplication(bannerAd);
                break;
            // Any other ordinal, including 0 and 2, is dropped without a listener call.
            default: // ignored
        }
    }
}
