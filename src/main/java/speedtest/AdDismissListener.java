/*
 * When a native ad on the speed test screen is hidden, hides its container and drops the
 * activity's reference to that ad.
 */
package speedtest;

import android.view.View;
import android.view.ViewGroup;

import ads.mediation.AdManager;
import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;

public final class AdDismissListener implements AdManager.NativeAdShowListener {

    public final NetworkSpeedTestMainActivity activity;
    public final ViewGroup adContainer;

    public AdDismissListener(NetworkSpeedTestMainActivity activity, ViewGroup adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdHidden() {
        // GONE, unlike INVISIBLE, also frees the layout space the container took.
        adContainer.setVisibility(View.GONE);
        activity.nativeAd = null;
    }
}
