/*
 * Consent callback wrapper that forwards to an optional inner callback, records consent analytics,
 * and starts ad loading once consent handling completes. onNetworkRequestComplete sets
 * AdDirector's pending flags, which onComplete tracks and clears, so the complete events depend on
 * that call order.
 */
package dravovex;

import android.app.Activity;

import ads.mediation.AdManager;
import app.analytics.EventTracker;
import app.bridge.AppBridge;
import app.consent.ConsentCallback;
import app.consent.UmpConsent;

import com.google.android.ump.UserMessagingPlatform;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class UmpHandleCallback implements ConsentCallback {

    public final ConsentCallback callback;

    public final Activity activity;

    /**
     * When true, onNetworkRequestComplete also tracks th_ump_request_complete.
     */
    public final boolean trackResult;

    public UmpHandleCallback(ConsentCallback callback, Activity activity, boolean trackResult) {
        this.callback = callback;
        this.activity = activity;
        this.trackResult = trackResult;
    }

    @Override
    public final void onNetworkRequestComplete() {
        AdDirector.log.debug("handleUmp onNetworkRequestComplete");
        // The inner callback is optional; when it is null, forwarding is skipped.
        if (callback != null) {
            callback.onNetworkRequestComplete();
        }

        if (trackResult) {
            // Any consent status code other than 1 counts as success.
            boolean success = UmpConsent.getConsentStatusCode(activity) != 1;
            Map properties = new HashMap();
            properties.put("result", success ? "success" : "fail");
            EventTracker.getInstance().trackEvent("th_ump_request_complete", properties);
        }

        // If ads cannot be requested yet, the first-time flow is marked; otherwise status code 3
        // marks an update flow. At most one flag is set per call.
        if (!UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            EventTracker.getInstance().trackEvent("th_ump_first_handle_start", AdDirector.getConsentInfo(activity));
            AdDirector.firstConsentPending = true;
        } else if (UmpConsent.getConsentStatusCode(activity) == 3) {
            AdDirector.updateConsentPending = true;
            EventTracker.getInstance().trackEvent("th_ump_update_handle_start", AdDirector.getConsentInfo(activity));
        }
    }

    @Override
    public final void onComplete() {
        AdDirector.log.debug("handleUmp onComplete");
        if (callback != null) {
            callback.onComplete();
        }

        // Ads initialize and start loading after the inner callback returns, on every completion,
        // whatever the consent result.
        AdManager.getInstance().initialize(activity);
        AdManager.getInstance().startLoading();

        if (AdDirector.firstConsentPending) {
            EventTracker.getInstance().trackEvent("th_ump_first_handle_complete", AdDirector.getConsentInfo(activity));
            AdDirector.firstConsentPending = false;
        }

        if (AdDirector.updateConsentPending) {
            EventTracker.getInstance().trackEvent("th_ump_update_handle_complete", AdDirector.getConsentInfo(activity));
            AdDirector.updateConsentPending = false;
        }

        // Finally, each lifecycle listener is released.
        Iterator it = EventTracker.getInstance().lifecycleListeners.iterator();
        while (it.hasNext()) {
            ((AppBridge) it.next()).release();
        }
    }
}
