/*
 * Sends analytics events and user properties to Firebase Analytics as a backend under
 * BaseTrackHandler's pre-init queue. performInit obtains the FirebaseAnalytics instance, sets the
 * user id to the device id, schedules a delayed main-thread task, and then runs the completion
 * callback it was given. sendEvent turns the parameter map into a typed Bundle and normalizes the
 * event name. trackIapPurchase builds purchase parameters, sends them and writes a debug dump.
 * User property names and values are normalized the same way with shorter length limits, while ad
 * revenue and explicit user ids are ignored.
 */
package analytics2;

import app.dispatch4.DispatchRunnable2;

import app.dispatch2.RunnableDispatcher;

import app.log2.DeviceIdProvider;

import app.lifecycle2.Logger2;

import app.file2.UrlUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseTrackHandler extends BaseTrackHandler {
    public static final Logger2 LOGGER3 = new Logger2("EasyTracker/FirebaseTrackHandler");
    public final Context context;
    /**
     * Set by performInit, which sendEvent requires; setUserProperties falls back to
     * FirebaseAnalytics.getInstance while it is still null.
     */
    public FirebaseAnalytics firebaseAnalytics;

    public FirebaseTrackHandler(Context context2) {
        this.context = context2;
    }

    @Override
    public void performInit(DispatchRunnable2 dispatchRunnable) {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this.context.getApplicationContext());
        this.firebaseAnalytics = instance;
        // Uses this.application, which BaseTrackHandler.initialize sets before calling
        // performInit.
        String deviceId = DeviceIdProvider.getDeviceId(this.application);
        instance.setUserId(deviceId);
        // The task is posted first, but dispatchRunnable runs synchronously below, so the given
        // callback runs before this task's 1200 ms delay elapses.
        new Handler(Looper.getMainLooper()).postDelayed(new RunnableDispatcher(this, 10), 1200L);
        dispatchRunnable.run();
    }

    @Override
    public void sendEvent(String eventId, HashMap<String, Object> parameters) {
        // A null map sends the event with a null Bundle; within a map, null values and unsupported
        // types such as a List are dropped, while the six handled types keep their native Bundle
        // types.
        Bundle bundle = null;
        if (parameters != null) {
            bundle = new Bundle();
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    bundle.putInt(entry.getKey(), ((Integer) value).intValue());
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(entry.getKey(), ((Boolean) value).booleanValue());
                } else if (value instanceof Float) {
                    bundle.putFloat(entry.getKey(), ((Float) value).floatValue());
                } else if (value instanceof Double) {
                    bundle.putDouble(entry.getKey(), ((Double) value).doubleValue());
                } else if (value instanceof Long) {
                    bundle.putLong(entry.getKey(), ((Long) value).longValue());
                } else if (value instanceof String) {
                    bundle.putString(entry.getKey(), (String) value);
                }
            }
        }
        FirebaseAnalytics firebaseAnalytics2 = this.firebaseAnalytics;
        // Hyphens become underscores before truncation to 40 characters: "iap-purchase-done"
        // becomes "iap_purchase_done", and a 45-character name keeps its first 40 characters; a
        // null eventId stays null.
        String nameReplaceHyphenWithUnderscore = eventId;
        if (nameReplaceHyphenWithUnderscore != null && nameReplaceHyphenWithUnderscore.contains("-")) {
            nameReplaceHyphenWithUnderscore = nameReplaceHyphenWithUnderscore.replace("-", "_");
        }
        // Event names are limited to 40 characters
        String eventName = null;
        if (nameReplaceHyphenWithUnderscore != null) {
            if (nameReplaceHyphenWithUnderscore.length() > 40) {
                eventName = nameReplaceHyphenWithUnderscore.substring(0, 40);
            } else {
                eventName = nameReplaceHyphenWithUnderscore;
            }
        }
        firebaseAnalytics2.logEvent(eventName, bundle);
    }

    @Override
    public void trackIapPurchase(IapRevenueData IAPRevenueData) {
        // Same fields as the Adjust handler, except that the product goes under "sku_id"; this is
        // sent with sendEvent directly, so it skips logEvent's pre-init queue.
        FirebaseParams parameters = new FirebaseParams();
        parameters.put("currency", UrlUtils.valueOrDefault(IAPRevenueData.currency, "USD"));
        parameters.put("value", Double.valueOf(IAPRevenueData.revenue));
        parameters.put("sku_id", UrlUtils.valueOrDefault(IAPRevenueData.skuId, "unknown"));
        parameters.put("iap_type", IAPRevenueData.iapType);
        parameters.put("scene", IAPRevenueData.scene);
        parameters.put("free_trial", Boolean.valueOf(IAPRevenueData.isFreeTrial));
        parameters.put("discount_offer", Boolean.valueOf(IAPRevenueData.isDiscountOffer));
        parameters.put("estimate_value", Double.valueOf(IAPRevenueData.estimateRevenue));
        sendEvent("th_in_app_purchase", parameters);
        StringBuilder eventBuilder = new StringBuilder();
        eventBuilder.append("sendEvent, eventId: ");
        eventBuilder.append("th_in_app_purchase");
        eventBuilder.append(", parameters: ");
        StringBuilder parametersBuilder = new StringBuilder();
        // Entries start on a new line when there is more than one, and each is written as key =>
        // value followed by a newline.
        if (parameters.size() > 1) {
            parametersBuilder.append("\n");
        }
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            parametersBuilder.append(entry.getKey());
            parametersBuilder.append(" => ");
            parametersBuilder.append(entry.getValue());
            parametersBuilder.append("\n");
        }
        eventBuilder.append(parametersBuilder.toString());
        LOGGER3.debug(eventBuilder.toString());
    }

    /**
     * No-op: ad revenue is not forwarded to Firebase by this handler.
     */
    @Override
    public void trackAdRevenue(AdRevenueData adRevenueData) {
    }

    /**
     * No-op: the Firebase user id is set to the device id in performInit instead.
     */
    @Override
    public void setUserId(String userId) {
    }

    @Override
    public void setUserProperties(ArrayList<Pair<String, String>> pairs) {
        // A null or empty list does nothing; a pair with a null key is skipped, and a null value
        // is sent as an empty string.
        if (pairs != null && !pairs.isEmpty()) {
            for (int i = 0; i < pairs.size(); i++) {
                String key = pairs.get(i).first;
                String value = pairs.get(i).second;
                if (value == null) {
                    value = "";
                }
                if (key != null) {
                    FirebaseAnalytics analytics = this.firebaseAnalytics;
                    if (analytics == null) {
                        analytics = FirebaseAnalytics.getInstance(this.context.getApplicationContext());
                    }
                    // Hyphens are replaced before truncation, so a 30-character key keeps its
                    // first 24 characters and a 40-character value keeps its first 36.
                    if (key.contains("-")) {
                        key = key.replace("-", "_");
                    }
                    // User property names are limited to 24 characters, values to 36
                    if (key.length() > 24) {
                        key = key.substring(0, 24);
                    }
                    if (value.length() > 36) {
                        value = value.substring(0, 36);
                    }
                    analytics.setUserProperty(key, value);
                }
            }
        }
    }
}
