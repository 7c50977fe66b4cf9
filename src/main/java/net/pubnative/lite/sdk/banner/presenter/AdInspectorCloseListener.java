package net.pubnative.lite.sdk.banner.presenter;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

import app.lifecycle2.Logger2;

/**
 * Holder of the program's own code: the listener AdmobAdapter.init hands to the AdMob ad
 * inspector. It logs why the inspector closed.
 */
public final class AdInspectorCloseListener implements OnAdInspectorClosedListener {
    public static final Logger2 LOG = new Logger2("AdmobAdapter");

    @Override
    public final void onAdInspectorClosed(@Nullable AdInspectorError error) {
        LOG.debug("Ad inspector closed, error: " + (error == null ? "none" : error.getMessage()));
    }
}
