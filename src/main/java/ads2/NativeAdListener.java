/*
 * Click listener for a single native render. It reports each click to every registry listener as a
 * Native ad, with the scene and impression id captured when MaxNativeAdPresenter.renderAd created
 * it.
 */
package ads2;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;

import adtype.AdType;
import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;

import java.util.ArrayList;

final class NativeAdListener extends MaxNativeAdListener {
    private final String scene;
    private final String impressionId;

    /**
     * Values are fixed here, so a later render with a new scene installs a new instance instead of
     * changing this one.
     */
    NativeAdListener(String scene, String impressionId) {
        super();
        this.scene = scene;
        this.impressionId = impressionId;
    }

    @Override
    public void onNativeAdClicked(@NonNull MaxAd ad) {
        MaxNativeAdPresenter.logger.info("==> onNativeAdClicked");
        final ArrayList<AdListener2> adListeners = AdListenerRegistry.instance.listeners;
        if (!adListeners.isEmpty()) {
            for (AdListener2 listener : adListeners) {
                listener.onClicked(AdType.Native, scene, impressionId);
            }
        }
    }
}
