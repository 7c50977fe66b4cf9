/*
 * Handles a native ad being hidden by collapsing its container and dropping the activity's
 * reference to the ad.
 */
package app.ui.listeners2;

import android.view.View;
import android.view.ViewGroup;

import ads.mediation.AdManager;
import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;

public final class ViewHideCallback implements AdManager.NativeAdShowListener {

    public final NetworkSpeedTestMainActivity activity;
    public final ViewGroup container;

    public ViewHideCallback(NetworkSpeedTestMainActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdHidden() {
        // GONE rather than INVISIBLE, so the container no longer takes up layout space.
        container.setVisibility(View.GONE);
        activity.nativeAd = null;
    }
}
