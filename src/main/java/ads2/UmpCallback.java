/*
 * Relays UMP consent results to a wrapped callback and records consent analytics.
 * onNetworkRequestComplete forwards the result first, optionally tracks the outcome, and then sets
 * one of AdManager's pending flags. onComplete forwards, starts ad loading, tracks the complete
 * events for any pending flags and clears them, and then flushes every analytics interceptor.
 */
package ads2;

import android.app.Activity;

import analytics.Analytics;
import analytics2.TrackHandler;
import com.google.android.ump.UserMessagingPlatform;
import consent.ConsentCallback;
import consent.UmpManager;

import java.util.HashMap;

public final class UmpCallback implements ConsentCallback {
    public final ConsentCallback callback;
    public final Activity activity;
    public final boolean trackResult;

    public UmpCallback(ConsentCallback callback, Activity activity, boolean result) {
        this.callback = callback;
        this.activity = activity;
        this.trackResult = result;
    }

    @Override
    public final void onNetworkRequestComplete() {
        AdManager.logger.info("handleUmp onNetworkRequestComplete");
        if (callback != null) {
            callback.onNetworkRequestComplete();
        }

        if (trackResult) {
            int consentStatusCode = UmpManager.getConsentStatusCode(activity);
            // Any status code except 1 counts as success.
            boolean success = (consentStatusCode != 1);
            HashMap<String, Object> params = new HashMap<>();
            params.put("result", success ? "success" : "fail");
            Analytics.getInstance().trackEvent("th_ump_request_complete", params);
        }

        // At most one flag is set per call: first-time handling when ads cannot be requested yet,
        // or otherwise update handling, but only for status code 3.
        boolean canRequestAd = UserMessagingPlatform.getConsentInformation(activity).canRequestAds();
        if (!canRequestAd) {
            Analytics.getInstance().trackEvent("th_ump_first_handle_start", AdManager.getConsentInfo(activity));
            AdManager.firstUmpPending = true;
        } else {
            int consentStatusCode = UmpManager.getConsentStatusCode(activity);
            if (consentStatusCode == 3) {
                AdManager.updateUmpPending = true;

                Analytics.getInstance().trackEvent("th_ump_update_handle_start", AdManager.getConsentInfo(activity));
            }
        }
    }

    @Override
    public final void onComplete() {
        AdManager.logger.info("handleUmp onComplete");
        if (callback != null) {
            callback.onComplete();
        }

        // Loading starts whether or not consent allows requesting ads; the pending flags only
        // decide which events are tracked.
        com.velvotra.core.AdsManager.getInstance().startLoading(activity);

        if (AdManager.firstUmpPending) {
            Analytics.getInstance().trackEvent("th_ump_first_handle_complete", AdManager.getConsentInfo(activity));
            AdManager.firstUmpPending = false;
        }

        if (AdManager.updateUmpPending) {
            Analytics.getInstance().trackEvent("th_ump_update_handle_complete", AdManager.getConsentInfo(activity));
            AdManager.updateUmpPending = false;
        }

        // Flushing runs last, after the complete events above have been tracked.
        for (TrackHandler ti : Analytics.getInstance().getInterceptors()) {
            ti.flush();
        }

    }
}
