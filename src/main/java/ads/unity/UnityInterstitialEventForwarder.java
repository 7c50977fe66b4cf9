/*
 * Relays interstitial ad events to a mediation interstitial listener, passing the stored adapter
 * as the source of each callback it makes.
 */
package ads.unity;

import com.google.ads.mediation.unity.UnityAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class UnityInterstitialEventForwarder {

    public final MediationInterstitialListener listener;
    public final UnityAdapter adapter;

    public UnityInterstitialEventForwarder(
            MediationInterstitialListener listener,
            UnityAdapter adapter) {

        this.listener = listener;
        this.adapter = adapter;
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
                listener.onAdOpened(adapter);
                break;
            case 3:
                listener.onAdClosed(adapter);
                break;
            case 4:
                listener.onAdLeftApplication(adapter);
                break;
            // Any other ordinal, including 0 and 2, is dropped without a listener call.
            default: // ignored
        }
    }
}
