/*
 * Runnable that carries one boolean and three objects and, by type, performs one of four deferred
 * actions. Types 0 and 2, and any other type outside 0 to 2, only cast the objects and forward
 * them with the boolean to a static method. Type 1 opens a downloaded file and logs the open. The
 * general constructor stores its second and third Object arguments in field and field2, and run
 * reads them as obj3 and obj2, so argument order must match each case's casts.
 */
package app.dispatch4;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.applovin.impl.l2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.inmobi.media.h8_2;
import com.inmobi.media.j8_2;
import com.inmobi.media.s8_2;

import app.download.ui.DownloadedListFragment;
import app.lifecycle2.Logger2;
import analytics.Analytics;
import app.settings.AppSettings;

import java.util.HashMap;
import java.util.Map;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean enabled;
    public final Object field;
    public final Object field2;

    public DispatchRunnable(int i_1, Object obj, Object obj2, Object obj3, boolean z) {
        this.type = i_1;
        this.target = obj;
        this.enabled = z;
        this.field = obj2;
        this.field2 = obj3;
    }

    @Override
    public final void run() {

        boolean z = this.enabled;
        Object obj = this.target;
        Object obj2 = this.field2;
        Object obj3 = this.field;
        switch (this.type) {
            case 0:
                h8_2 request = (h8_2) obj3;
                s8_2 response = (s8_2) obj2;
                h8_2.a((j8_2) obj, z, request, response);
                return;
            case 1:

                Logger2 logger_a =  DownloadedListFragment.LOG;
                DownloadedListFragment downloadedListFragment_a = (DownloadedListFragment) obj;

                downloadedListFragment_a.getClass();
                Intent intent = (Intent) obj3;
                // The flag picks the path. True starts the intent directly. False raises the
                // file_preview_count setting and launches through the fragment's settingsLauncher,
                // logging ActivityNotFoundException instead of throwing it. The count is raised
                // before the launch, so a failed launch is still counted.
                if (z) {
                    downloadedListFragment_a.startActivity(intent);
                } else {
                    try {
                        AppSettings.incrementCount(downloadedListFragment_a.getActivity(),"file_preview_count");
                        downloadedListFragment_a.settingsLauncher.launch(intent);
                    } catch (ActivityNotFoundException e2) {
                        DownloadedListFragment.LOG.error( null, e2);
                    }
                }
                // The open_file event is sent on both paths, even after a caught launch failure,
                // with field2 as the mimeType value.
                Analytics analytics = Analytics.getInstance();
                HashMap<String, String> params = new HashMap<>();
                params.put("mimeType", (String) obj2);
                analytics.trackEvent("open_file", params);
                return;
            case 2:
                MaxNativeAdView maxNativeAdView_a = (MaxNativeAdView) obj3;
                MaxAd maxAd_a = (MaxAd) obj2;
                l2_2.J(z, (MaxNativeAdListener) obj, maxNativeAdView_a, maxAd_a);
                return;
            default:
                String str = (String) obj3;
                String str2 = (String) obj2;
                com.ironsource.sdk.controller.v_2.r_2.c((com.ironsource.sdk.controller.v_2.r_2) obj, z, str, str2);
                return;
        }
    }

    /**
     * Fixes type 2 and places the view and the ad in the fields that case 2 reads them from.
     */
    public DispatchRunnable(boolean z, MaxNativeAdListener listener, MaxNativeAdView view, MaxAd ad) {
        this.type = 2;
        this.enabled = z;
        this.target = listener;
        this.field = view;
        this.field2 = ad;
    }
}
